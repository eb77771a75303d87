package co.obdeno.action.webservice.axis2.impl.priceIndex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Empty XML type; in this package it hides java.io.Serializable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Serializable", namespace = "http://io.java/xsd")
public class Serializable {


}
