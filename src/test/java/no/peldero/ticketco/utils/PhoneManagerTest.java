/*
 * Checks that PhoneManager.parsePhoneNumber splits a stored digit string into a "+" calling code
 * and the local part, for two- and three-digit codes, and gives null for null.
 */
package no.peldero.ticketco.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.Pair;
import org.junit.Test;

public class PhoneManagerTest {

    @Test
    public void storedNumberIsSplitIntoItsCallingCodeAndLocalPart() {
        assertEquals(new Pair<>("+47", "98765432"), PhoneManager.INSTANCE.parsePhoneNumber("4798765432"));
        assertEquals(new Pair<>("+380", "501234567"), PhoneManager.INSTANCE.parsePhoneNumber("380501234567"));
        assertNull(PhoneManager.INSTANCE.parsePhoneNumber(null));
    }
}
