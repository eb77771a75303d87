package com.beltano.linan.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Keys stored in preferences/extras and sent to the server map back to the right constants. */
public class EnumKeysTest {

    @Test
    public void userTypeListPositionIsItsKey() {
        // Register1 stores the picked list position as user_type; Register3 reads it back with valueOf
        for (int position = 0; position < UserType.values().length; position++) {
            assertEquals(position, UserType.values()[position].getKey());
            assertSame(UserType.values()[position], UserType.valueOf(position));
        }
        assertEquals(1, UserType.Driver.getKey());
    }

    @Test
    public void evaluateAndIdentityKeys() {
        assertSame(EvaluateType.GOO, EvaluateType.valueOf(3));
        assertEquals("不一致", IdentityAuditType.valueOf(15).getType());
        assertEquals("一致", IdentityAuditType.valueOf(20).getType());
        assertEquals(5, PushInfo.SUBSCRIBE_ROUTE_GOODS_SOURCE.getKey());
        assertSame(PushInfo.SUBSCRIBE_ROUTE_GOODS_SOURCE, PushInfo.valueOf(5));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownUserTypeIsRefused() {
        UserType.valueOf(7);
    }
}
