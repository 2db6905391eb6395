/*
 * Calls INetworkApi directly, along with SyncProcessor and OrderProcessor, against a
 * BackendStandIn started before each test and stopped after it. setUp builds an OrderProcessor and
 * takes its api, so the test uses the same instances the app holds. Tests that need authorization
 * first call signIn, which stores the user and organizer in AppState. await subscribes to a call
 * and polls until a value or an error arrives. inBackground moves Room reads off the main thread.
 */
package no.peldero.ticketco.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.helpers.OrderProcessor;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.models.item.ItemEntity;
import no.peldero.ticketco.models.organizer.Organizer;
import no.peldero.ticketco.models.order.OrderEntity;
import no.peldero.ticketco.models.order.OrderLineEntity;
import no.peldero.ticketco.models.user.User;
import no.peldero.ticketco.network.requests.ItemSyncRequest;
import no.peldero.ticketco.network.responses.ItemResponse;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/**
 * NetworkApi and NetworkSyncApi as the running app's Dagger graph holds them (services from
 * ApiProvider, pointed at the backend stand-in by the server setting), and the helpers that use them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {

    /**
     * With this address the tests expect "Secret123" to log in and "Wrong1234" to be refused.
     */
    private static final String EMAIL = "test.user@login.example";

    private BackendStandIn backend;
    private OrderProcessor orderProcessor;
    private INetworkApi api;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // OrderProcessor injects itself from the app's component: its fields are the graph's singletons
        orderProcessor = new OrderProcessor();
        // Every call in this class goes through this one api instance.
        api = orderProcessor.getNetworkApi$ticketco_1063_prodRelease();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The first value of a call (answers arrive on the main thread), failing on an error. */
    private static <T> T await(String what, Observable<T> call) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The subscription is never disposed; each value overwrites the last, and the first one
        // seen ends the wait.
        call.subscribe(value::set, error::set);
        TestSupport.waitFor(what, () -> value.get() != null || error.get() != null);
        if (error.get() != null) {
            // The cause is kept, so the test report shows the real network or parsing error.
            throw new AssertionError(what + " failed", error.get());
        }
        return value.get();
    }

    /** Room refuses the main thread, as in the app. */
    private static <T> T inBackground(Callable<T> work) {
        // blockingGet holds the calling thread until the io scheduler finishes, and rethrows any
        // exception from work.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Logs in and keeps the user and organizer the way LoginViewModel does, so later calls carry the token. */
    private Organizer signIn() {
        Response<User> response = await("login", api.login(EMAIL, "Secret123"));
        // The user is stored before the organizer request, since that request needs the user's
        // token.
        AppState.instance.setCurrentUser(response.body());
        Organizer organizer = await("the organizer", api.getOrganizer()).body();
        AppState.instance.setCurrentOrganizer(organizer);
        return organizer;
    }

    @Test
    public void loginRightAndWrong() {
        Response<User> wrong = await("wrong login", api.login(EMAIL, "Wrong1234"));
        // A wrong password is an HTTP 401, and handleErrorBody reads the message from the error
        // body.
        assertEquals(401, wrong.code());
        assertEquals("Invalid email or password", api.handleErrorBody(wrong));

        Response<User> right = await("login", api.login(EMAIL, "Secret123"));
        assertTrue(right.isSuccessful());
        assertEquals("tok-test-user-0001", right.body().getAuthToken());
    }

    @Test
    public void initialSyncFillsTheDatabase() {
        Organizer atLogin = signIn();
        SyncProcessor sync = orderProcessor.getSyncProcessor$ticketco_1063_prodRelease();
        AppDatabase db = orderProcessor.getAppDatabase$ticketco_1063_prodRelease();
        // The sync runs asynchronously; the waits below poll for its results.
        sync.sync(false);

        // the last step of the sync replaces the organizer with the one it fetched
        TestSupport.waitFor("the initial sync to reach its last step",
                () -> AppState.instance.getCurrentOrganizer() != atLogin);
        // Tickets may be stored after the organizer step, so their count is polled; the other
        // counts are read once.
        TestSupport.waitFor("all tickets stored", () -> inBackground(() -> db.itemDao().getAll().size()) == 10);
        assertEquals(5, (int) inBackground(() -> db.eventDao().getAll().size()));
        assertEquals(13, (int) inBackground(() -> db.itemTypeDao().getAll().size()));
        assertEquals(1, (int) inBackground(() -> db.questionDao().getAll().size()));
        assertEquals(1, (int) inBackground(() -> db.questionAnswerDao().getAll().size()));
        ItemEntity ticket = inBackground(() -> db.itemDao().getById(7001));
        assertEquals("abc123", ticket.getRefNumber());
        assertEquals(Long.valueOf(1001), ticket.getItemTypeId());
        assertEquals("Fjord Events", AppState.instance.getCurrentOrganizer().getPublicName());
        // A finished initial sync leaves the state FULLY_SYNCED.
        assertEquals(AppState.SyncState.FULLY_SYNCED, AppState.instance.getSyncState());
    }

    @Test
    public void aTicketValidatedTwiceIsAlreadyUsed() {
        signIn();
        Response<ItemResponse> first = await("first validation",
                api.putItemValidate(7001L, new ItemSyncRequest.ItemQuantity(1, new Date())));
        assertTrue(first.isSuccessful());
        assertNull(first.body().getError());
        assertEquals(Long.valueOf(1), first.body().getItem().getUsed());

        // A second validation of the same ticket is still HTTP success, but its body has an error
        // and used stays 1, so repeats are not counted.
        Response<ItemResponse> second = await("second validation",
                api.putItemValidate(7001L, new ItemSyncRequest.ItemQuantity(1, new Date())));
        assertTrue(second.isSuccessful());
        assertTrue(second.body().getError(), second.body().getError().contains("already used"));
        assertEquals(Long.valueOf(1), second.body().getItem().getUsed());
    }

    @Test
    public void anOrderIsCreatedWithItsTickets() {
        signIn();
        OrderEntity order = new OrderEntity();
        order.setEventId(101L);
        // The line asks for item type 1001; two tickets of type Adult are expected back.
        order.getLines().add(new OrderLineEntity(null, null, new Date(), 1001L, 2L));
        AtomicReference<OrderEntity> made = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        orderProcessor.makeOrder(order, new OrderProcessor.SimpleCallback(null) {
            @Override
            public void success(OrderEntity result) {
                made.set(result);
            }

            @Override
            public void error(String message) {
                failed.set(message);
            }
        });
        // Ends on whichever callback fires first; a set error fails the next assertion.
        TestSupport.waitFor("the order", () -> made.get() != null || failed.get() != null);
        assertNull(failed.get());

        OrderEntity created = made.get();
        assertTrue(created.getServerId() > 0);
        // After creation, the local id is expected to equal the server id.
        assertEquals(created.getServerId(), created.getLocalId());
        List<ItemEntity> tickets = created.getItems();
        assertEquals(2, tickets.size());
        for (ItemEntity ticket : tickets) {
            assertNotNull(ticket.getRefNumber());
            assertEquals("Adult", ticket.getItemType().getTitle());
        }
        // the stand-in keeps the order: its receipts can be asked for
        assertTrue(await("the stored order", api.getOrderReceipts(created.getServerId())).isSuccessful());
    }
}
