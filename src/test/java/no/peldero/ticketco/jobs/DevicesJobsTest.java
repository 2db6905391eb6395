/*
 * Robolectric tests of the device settings screens. Each test reaches Settings through a full
 * sign-in and sync before it sets up a printer or a terminal. Network printers are emulated by
 * servers on fixed loopback ports, which a test starts and tearDown stops. The Bluetooth printer
 * is reached through a custom shadow that wires each socket the app opens to the
 * StarPrinterStandIn held in a static field. The tests then check what the emulated device
 * received, the toasts, the navigation destination and the device saved in AppState.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import java.util.UUID;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.models.Printer;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.stubs.devices.BocaPrinterStandIn;
import no.peldero.ticketco.stubs.devices.PosnetPrinterStandIn;
import no.peldero.ticketco.stubs.devices.StarPrinterStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Ticket printer, fiscal printer and payment terminal, each against a loopback stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicesJobsTest {

    private BackendStandIn backend;
    /**
     * JUnit builds a new test instance for each test, so these fields stay null unless the running
     * test starts a server. tearDown checks for that.
     */
    private BocaPrinterStandIn boca;
    private PosnetPrinterStandIn posnet;
    /**
     * This field is static because Robolectric creates ShadowPairedDevice instances itself, and
     * they can reach the test only through a static field. It must be set before the app opens a
     * socket.
     */
    private static StarPrinterStandIn star;

    /** Robolectric has no insecure RFCOMM socket (the StarIO SDK's default); each one is a socket wired to the stand-in. */
    @Implements(BluetoothDevice.class)
    public static class ShadowPairedDevice extends ShadowBluetoothDevice {
        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
            // Shadow.newInstanceOf builds the socket without a real constructor. Its shadow's
            // output sink and input feeder are handed to star, so bytes the app writes reach the
            // printer, and the printer's replies are what the app reads.
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            ShadowBluetoothSocket wire = Shadow.extract(socket);
            star.connect(wire.getOutputStreamSink(), wire.getInputStreamFeeder());
            return socket;
        }
    }

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        if (boca != null) {
            boca.stop();
        }
        if (posnet != null) {
            posnet.stop();
        }
        backend.stop();
    }

    private MainActivity settings() {
        MainActivity main = JobsSupport.syncedDashboard(backend);
        JobsSupport.tap(main, R.id.btSettings);
        return main;
    }

    private static void tapPrinterRow(MainActivity main, String title) {
        RecyclerView rows = main.findViewById(R.id.rvPrinters);
        // The list must hold exactly two printer rows before any row is clicked, and the wait
        // keeps polling until it does.
        TestSupport.waitFor("the printers", () -> rows.getChildCount() == 2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View content = rows.getChildAt(i).findViewById(R.id.itemContent);
            // Rows are matched by the Printer in the content view's tag, not by the text shown. If
            // no title matches, nothing is clicked and the next dialog wait times out.
            if (title.equals(((Printer) content.getTag()).getTitle())) {
                content.performClick();
            }
        }
    }

    @Test
    public void bocaPrinterIsAddedByAddressAndPrintsATestTicket() {
        // Only the host is typed in below, so the test relies on the app connecting to this port.
        boca = new BocaPrinterStandIn(9100).start();
        MainActivity main = settings();
        JobsSupport.tap(main, R.id.tvTicketsPrinterSettings);
        assertEquals(R.id.ticketPrintersFragment, JobsSupport.destination(main));
        tapPrinterRow(main, "BOCA");
        // Adding a printer opens an alert. Its first EditText takes the address, and its positive
        // button saves the printer.
        JobsSupport.tapInLatestDialog("Add printer");
        AlertDialog address = JobsSupport.latestAlert();
        JobsSupport.find(address.getWindow().getDecorView(), EditText.class).setText("127.0.0.1");
        JobsSupport.confirm(address);
        TestSupport.waitFor("the printer to be saved", () -> AppState.instance.getTicketsPrinter() != null);
        assertEquals("127.0.0.1", AppState.instance.getTicketsPrinter().getAddress());
        TestSupport.screenshot(main, "jobs-ticket-printers");

        tapPrinterRow(main, "BOCA");
        JobsSupport.tapInLatestDialog("Test print");
        JobsSupport.tapInLatestDialog("Standard ticket");
        // One ticket at the server and the "Succeed" toast together show that the print went
        // through and that the app saw it finish.
        TestSupport.waitFor("the printed ticket", () -> boca.getTickets().size() == 1);
        TestSupport.waitFor("the success toast", () -> "Succeed".equals(ShadowToast.getTextOfLatestToast()));
        String ticket = boca.getTickets().get(0);
        assertTrue(ticket, ticket.contains("Fjord Events"));

        JobsSupport.back(main);
        assertEquals(R.id.settingsFragment, JobsSupport.destination(main));
        String shown = ((TextView) main.findViewById(R.id.tvTicketsPrinterSettings)).getText().toString();
        // The settings row shows the printer's title with its address in brackets.
        assertTrue(shown, shown.contains("BOCA (127.0.0.1)"));
    }

    @Test
    @Config(shadows = ShadowPairedDevice.class)
    public void starPrinterIsFoundOverBluetoothPrintsATestTicketAndOpensTheDrawer() {
        star = new StarPrinterStandIn();
        // The device gets the printer's address and name, and the adapter is switched on with this
        // one device bonded.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(star.getAddress());
        Shadows.shadowOf(device).setName(star.getName());
        ShadowBluetoothAdapter adapter = Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        adapter.setState(BluetoothAdapter.STATE_ON);
        adapter.setBondedDevices(Collections.singleton(device));

        MainActivity main = settings();
        JobsSupport.tap(main, R.id.tvTicketsPrinterSettings);
        tapPrinterRow(main, "STAR");
        JobsSupport.tapInLatestDialog("Search printer");
        // withText matches the whole text, so the search result must read exactly this label.
        JobsSupport.tapInLatestDialog("BT:TSP654:");
        TestSupport.waitFor("the printer to be saved", () -> AppState.instance.getTicketsPrinter() != null);
        assertEquals(star.getAddress(), AppState.instance.getTicketsPrinter().getAddress());

        // After saving, the row is found by the saved printer's title instead of "STAR".
        tapPrinterRow(main, "BT:TSP654");
        JobsSupport.tapInLatestDialog("Test print");
        TestSupport.waitFor("the success toast", () -> "Succeed".equals(ShadowToast.getTextOfLatestToast()));
        // Everything the app wrote over the socket is checked for the test event's text.
        assertTrue("the test ticket reached the printer", star.receivedText().contains("TestEvent"));

        tapPrinterRow(main, "BT:TSP654");
        JobsSupport.tapInLatestDialog("Open drawer");
        TestSupport.waitFor("the drawer to open", () -> star.getDrawerKicks() == 1);
    }

    @Test
    public void fiscalPrinterIsSetUpByAddressAndRunsTheServiceCommands() {
        posnet = new PosnetPrinterStandIn(6666).start();
        MainActivity main = settings();
        JobsSupport.tap(main, R.id.tvFiscalPrinterSettings);
        assertEquals(R.id.fiscalPrinterSetupFragment, JobsSupport.destination(main));
        ((EditText) main.findViewById(R.id.etIpAdderess)).setText("127.0.0.1");
        TestSupport.screenshot(main, "jobs-fiscal-printer-setup");
        JobsSupport.tap(main, R.id.btAddPrinter);
        // A successful save navigates back to Settings, so the change of destination is what ends
        // the wait.
        TestSupport.waitFor("the printer to be saved", () -> JobsSupport.destination(main) == R.id.settingsFragment);
        assertEquals("127.0.0.1", AppState.instance.getFiscalPrinter().getAddress());
        String shown = ((TextView) main.findViewById(R.id.tvFiscalPrinterSettings)).getText().toString();
        assertTrue(shown, shown.contains("Thermal XL (127.0.0.1)"));

        // The long click posts the navigation, so the main looper is run before the destination is
        // checked.
        main.findViewById(R.id.tvFiscalPrinterSettings).performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.posnetServiceFragment, JobsSupport.destination(main));
        JobsSupport.tap(main, R.id.btPrintXReport);
        TextView log = main.findViewById(R.id.tvLog);
        // The service screen logs each command's name with its result on the next line. After each
        // report, the last command the server received is checked.
        TestSupport.waitFor("the X report", () -> log.getText().toString().contains("Print X report\nOK"));
        assertEquals("shiftrep", posnet.getCommands().get(posnet.getCommands().size() - 1));
        JobsSupport.tap(main, R.id.btPrintZReport);
        TestSupport.waitFor("the Z report", () -> log.getText().toString().contains("Print Z report\nOK"));
        assertEquals("dailyrep", posnet.getCommands().get(posnet.getCommands().size() - 1));
        TestSupport.screenshot(main, "jobs-posnet-service");
    }

    @Test
    public void fiscalPrinterThatDoesNotAnswerIsNotSaved() {
        MainActivity main = settings();
        JobsSupport.tap(main, R.id.tvFiscalPrinterSettings);
        ((EditText) main.findViewById(R.id.etIpAdderess)).setText("127.0.0.1");
        JobsSupport.tap(main, R.id.btAddPrinter);
        TestSupport.waitFor("the error", () -> "Can't connect to the Thermal XL printer".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.fiscalPrinterSetupFragment, JobsSupport.destination(main));
        assertEquals(null, AppState.instance.getFiscalPrinter());
    }

    @Test
    public void zalsaVelCardReaderIsChosenAsThePaymentTerminal() {
        backend.stop();
        // The backend is replaced by one whose organizer has zalsavel_enabled set, so the terminal
        // list can offer the card reader.
        backend = JobsSupport.startBackendWith(data -> data.getAsJsonObject("organizer").addProperty("zalsavel_enabled", true));
        MainActivity main = settings();
        JobsSupport.tap(main, R.id.tvTerminalSettings);
        assertEquals(R.id.terminalsFragment, JobsSupport.destination(main));
        RecyclerView rows = main.findViewById(R.id.rvServers);
        TestSupport.waitFor("the terminals", () -> JobsSupport.withText(rows, "ZalsaVel card reader") != null);
        TestSupport.screenshot(main, "jobs-terminals");
        JobsSupport.clickText(rows, "ZalsaVel card reader");
        assertEquals("ZalsaVel card reader", AppState.instance.getSelectedTerminal().getTitle());

        JobsSupport.back(main);
        assertEquals(R.id.settingsFragment, JobsSupport.destination(main));
        String shown = ((TextView) main.findViewById(R.id.tvTerminalSettings)).getText().toString();
        assertTrue(shown, shown.contains("ZalsaVel card reader"));
        // restartProcessState rebuilds AppState from the saved preferences, so the repeated check
        // shows that the chosen terminal was persisted and not only held in memory.
        JobsSupport.restartProcessState();
        assertEquals("ZalsaVel card reader", AppState.instance.getSelectedTerminal().getTitle());
    }
}
