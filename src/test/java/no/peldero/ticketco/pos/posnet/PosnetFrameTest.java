package no.peldero.ticketco.pos.posnet;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import kotlin.Pair;
import org.junit.Test;

public class PosnetFrameTest {

    @Test
    public void crcIsCcittXmodemPaddedToFourUpperHexDigits() {
        assertEquals("31C3", CRCUtil.INSTANCE.getCRC16CCITT("123456789".getBytes(), 0x1021, 0));
        assertEquals("0000", CRCUtil.INSTANCE.getCRC16CCITT(new byte[0], 0x1021, 0));
        // bytes above 0x7f (Polish letters in cp1250) must not be sign-extended into the register
        byte[] high = "ąę".getBytes(Charset.forName("cp1250"));
        assertEquals(CRCUtil.INSTANCE.getCRC16CCITT(new byte[]{(byte) 0xb9, (byte) 0xea}, 0x1021, 0),
                CRCUtil.INSTANCE.getCRC16CCITT(high, 0x1021, 0));
    }

    @Test
    public void frameHoldsCommandParametersAndChecksumOfTheBody() {
        PosnetFrame frame = new PosnetFrame("trinit", Arrays.asList(new Pair<>("bm", "0"), new Pair<>("na", "Test")));
        String crc = CRCUtil.INSTANCE.getCRC16CCITT("trinit\tbm0\tnaTest\t".getBytes(), 0x1021, 0);
        assertEquals("\u0002trinit\tbm0\tnaTest\t#" + crc + "\u0003", frame.toString());

        PosnetFrame bare = new PosnetFrame("sdev", Collections.emptyList());
        assertEquals("\u0002sdev\t#" + CRCUtil.INSTANCE.getCRC16CCITT("sdev\t".getBytes(), 0x1021, 0) + "\u0003",
                new String(bare.toByteArray(), Charset.forName("cp1250")));
    }
}
