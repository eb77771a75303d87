/*
 * Round-trips a mixed Chinese-and-digit string through AES256Cipher: the encoded form must differ
 * from the input, and decoding it with the class's own key field must restore it exactly.
 */
package com.beltano.linan.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The id/page-link encoding decodes back with the shared key. */
public class AES256CipherTest {

    @Test
    public void roundTrip() throws Exception {
        String encoded = AES256Cipher.AES_Encode("订单10086");
        assertNotEquals("订单10086", encoded);
        assertEquals("订单10086", AES256Cipher.AES_Decode(encoded, AES256Cipher.key));
    }
}
