/*
 * Declares an empty interface with no members to implement.
 */
package com.beltano.linan.service;

public interface IService {

}
