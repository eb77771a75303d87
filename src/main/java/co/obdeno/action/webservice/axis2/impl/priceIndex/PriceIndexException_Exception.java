/*
 * Checked exception carrying the priceIndexException fault body, whose optional wrapped Exception
 * holds a Message, next to the usual message and cause; @WebFault binds it to that element name
 * and namespace.
 */
package co.obdeno.action.webservice.axis2.impl.priceIndex;

import javax.xml.ws.WebFault;

@WebFault(name = "priceIndexException", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
public class PriceIndexException_Exception extends java.lang.Exception {
	private PriceIndexException priceIndexException;

	public PriceIndexException_Exception() {
		super();
	}

	public PriceIndexException_Exception(String message) {
		super(message);
	}

	public PriceIndexException_Exception(String message, Throwable cause) {
		super(message, cause);
	}

	public PriceIndexException_Exception(String message, PriceIndexException priceIndexException) {
		super(message);
		this.priceIndexException = priceIndexException;
	}

	public PriceIndexException_Exception(String message, PriceIndexException priceIndexException, Throwable cause) {
		super(message, cause);
		this.priceIndexException = priceIndexException;
	}

	/**
	 * Returns the fault body passed to a constructor, or null when one of the first three
	 * constructors built this exception.
	 */
	public PriceIndexException getFaultInfo() {
		return this.priceIndexException;
	}
}
