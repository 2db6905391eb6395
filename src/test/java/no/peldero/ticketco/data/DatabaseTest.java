/*
 * Checks the app's local database and its stored settings under Robolectric. Before each test,
 * AppModule.provideAppDatabase builds the database, and setUp seeds it with two events, three item
 * types and three tickets parsed from server-style JSON by the app's own Gson; tearDown closes it
 * again. Writes and blocking DAO reads go through inBackground on the io scheduler, while Room
 * observables and ItemProcessor lookups are read with blockingFirst. The last test uses the
 * database only to load one event. It checks that values written by one PrefsHelper are read back
 * by a fresh AppState, and that clearPrefs removes some of them.
 */
package no.peldero.ticketco.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.core.MyGsonBuilder;
import no.peldero.ticketco.core.Server;
import no.peldero.ticketco.di.AppModule;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.models.department.Department;
import no.peldero.ticketco.models.event.EventEntity;
import no.peldero.ticketco.models.item.ItemEntity;
import no.peldero.ticketco.models.itemType.ItemTypeEntity;
import no.peldero.ticketco.models.order.OrderDetails;
import no.peldero.ticketco.models.order.OrderEntity;
import no.peldero.ticketco.models.order.OrderLineDetails;
import no.peldero.ticketco.models.order.OrderLineEntity;
import no.peldero.ticketco.models.order.OrderState;
import no.peldero.ticketco.models.question.QuestionEntity;
import no.peldero.ticketco.models.questionAnswer.QuestionAnswerEntity;
import no.peldero.ticketco.models.syncType.SyncType;
import no.peldero.ticketco.models.ticketType.TicketType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local database as di/AppModule builds it (TicketCo.db, views from raw/create_views), written
 * the way sync writes it (server JSON through the app's Gson into the DAOs) and read the way the
 * jobs read it; and the settings that PrefsHelper keeps across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The same Gson instance the app uses, so field names and date strings in the test JSON are
     * parsed exactly as sync parses them; the expected Date values below are built through it too.
     */
    private final Gson gson = MyGsonBuilder.getInstance();
    private Application app;
    private AppDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A file-backed database from the app's own provider, so the views it creates exist here
        // and the name and file checks in the first test can hold.
        db = AppModule.Companion.provideAppDatabase(app);
        inBackground(this::seed);
    }

    /** Events, item types and tickets as the sync stores them from the server's JSON. */
    private void seed() {
        // Event 101 has a start time, which the lookup test expects back on ticket 7001 through
        // its item type; event 102 has neither a start time nor an availability list.
        db.eventDao().insert(Arrays.asList(
                json("{'id':101,'title':'Harbour Concert','type':'Event','organizer_id':7,"
                        + "'start_at':'2030-05-01T18:00:00.000+0000','available_for':['sales','validation']}", EventEntity.class),
                json("{'id':102,'title':'Fjord Trip','type':'Event','organizer_id':7}", EventEntity.class)));
        // Types 1001 and 1002 belong to event 101 and type 1003 to event 102, which the per-event
        // query test depends on; only 1001 has a valid-from time.
        db.itemTypeDao().insert(Arrays.asList(
                json("{'id':1001,'title':'Adult','entity_id':101,'type':'ticket','sync':'app','retail_price':'100.00',"
                        + "'quantity':1,'amount':500,'sales_enabled':true,'valid_from':'2030-05-01T10:00:00.000+0000'}", ItemTypeEntity.class),
                json("{'id':1002,'title':'VIP','entity_id':101,'type':'ticket','sync':'cloud','retail_price':'250.00',"
                        + "'quantity':1,'amount':50,'sales_enabled':true}", ItemTypeEntity.class),
                json("{'id':1003,'title':'Boat seat','entity_id':102,'type':'transportation','retail_price':'75.00',"
                        + "'quantity':1,'amount':20,'sales_enabled':true}", ItemTypeEntity.class)));
        // Ticket 7001 is found both by ref number abc123 and by uuid uuid-7001, and its two name
        // fields come back joined as one name.
        ItemEntity adult = json("{'id':7001,'first_name':'Ola','last_name':'Nordmann','uuid':'uuid-7001','ref_number':'abc123',"
                + "'item_type_id':1001,'order_id':9001,'used':0,'cid':'CID1001','op':'add'}", ItemEntity.class);
        // Local use is set on the parsed entity apart from the server's used value of 0, and the
        // lookup test expects it back as 1.
        adult.setLocalUsed(1);
        // Tickets 7003 and 7004 share both group codes, so a lookup by either group code has to
        // return the two of them.
        db.itemDao().insert(Arrays.asList(adult,
                json("{'id':7003,'ref_number':'grp001','uuid':'uuid-7003','group_ref_number':'GRP42','group_uuid':'grp-uuid-0042',"
                        + "'item_type_id':1002,'order_id':9002,'used':0,'op':'add'}", ItemEntity.class),
                json("{'id':7004,'ref_number':'grp002','uuid':'uuid-7004','group_ref_number':'GRP42','group_uuid':'grp-uuid-0042',"
                        + "'item_type_id':1002,'order_id':9002,'used':1,'op':'add'}", ItemEntity.class)));
    }

    @After
    public void tearDown() {
        // Closing also runs off the main thread, through the Action overload.
        inBackground(db::close);
    }

    /** The app keeps database work off the main thread (Room refuses it there); so do the tests. */
    private static <T> T inBackground(Callable<T> work) {
        // Blocks the test thread until the work has run on an io thread, then returns its value; a
        // failure inside surfaces here rather than on the worker.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void inBackground(Action work) {
        Completable.fromAction(work).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private <T> T json(String text, Class<T> cls) {
        // Lets the JSON be written with single quotes inside Java strings; every apostrophe
        // becomes a double quote, so values in these snippets can't contain one.
        return gson.fromJson(text.replace('\'', '"'), cls);
    }

    private static List<Long> ids(List<ItemEntity> items) {
        List<Long> out = new ArrayList<>();
        for (ItemEntity item : items) {
            out.add(item.getId());
        }
        // Sorted so comparisons don't depend on the row order a query returns; e.g. a result of
        // 7004 then 7003 still equals the list 7003, 7004.
        Collections.sort(out);
        return out;
    }

    private static Observable<List<ItemEntity>> lookup(ItemProcessor processor, String code, ItemProcessor.FieldType type) {
        // Subscribed on io so the database read runs off the test thread; callers block on its
        // first emission.
        return processor.observeItemFromDatabase(code, type).subscribeOn(Schedulers.io());
    }

    /** The scanner's lookups: vItems rows by ref number, uuid and their group codes, mapped by ItemBuilder. */
    @Test
    public void ticketsAreFoundByRefNumberAndUuidWithTheirTypeAndEvent() {
        // The name and the file on disk show that the database is file-backed under the expected
        // name, not held in memory.
        assertEquals("TicketCo.db", db.getOpenHelper().getDatabaseName());
        assertTrue(app.getDatabasePath("TicketCo.db").exists());
        ItemProcessor processor = new ItemProcessor();

        List<ItemEntity> byRef = lookup(processor, "abc123", ItemProcessor.FieldType.REF_NUM).blockingFirst();
        assertEquals(1, byRef.size());
        ItemEntity ticket = byRef.get(0);
        assertEquals(7001L, ticket.getId());
        assertEquals("Ola Nordmann", ticket.getName());
        assertEquals(1L, ticket.getLocalUsed());
        assertEquals("Adult", ticket.getItemType().getTitle());
        assertEquals(TicketType.TICKET, ticket.getTicketType());
        assertEquals(SyncType.APP, ticket.getSync());
        assertEquals("100.00", ticket.getItemType().getRetailPrice());
        // The expected time goes through the same Gson, so the comparison doesn't depend on how
        // the string's format or zone is handled.
        assertEquals(json("'2030-05-01T10:00:00.000+0000'", Date.class), ticket.getValidFrom());
        assertEquals("Harbour Concert", ticket.getItemType().getEvent().getTitle());
        assertEquals(json("'2030-05-01T18:00:00.000+0000'", Date.class), ticket.getEventStartAt());

        // A group ref number matches every ticket in the group: 7003 and 7004, and not 7001.
        assertEquals(Arrays.asList(7003L, 7004L),
                ids(lookup(processor, "GRP42", ItemProcessor.FieldType.REF_NUM).blockingFirst()));
        assertEquals(Collections.singletonList(7001L),
                ids(lookup(processor, "uuid-7001", ItemProcessor.FieldType.UUID).blockingFirst()));
        assertEquals(Arrays.asList(7003L, 7004L),
                ids(lookup(processor, "grp-uuid-0042", ItemProcessor.FieldType.UUID).blockingFirst()));
        // blockingFirst(null) returns null only if the observable completes without emitting, so
        // an unknown code must produce no emission at all; an emitted empty list would fail this
        // check.
        assertNull(lookup(processor, "nope", ItemProcessor.FieldType.REF_NUM).blockingFirst(null));
    }

    /** The sale screens list the item types of the chosen event only. */
    @Test
    public void itemTypesOfAnEvent() {
        List<Long> ofEvent = new ArrayList<>();
        // Event 101 has types 1001 and 1002; type 1003 belongs to event 102 and must not appear.
        for (ItemTypeEntity type : db.itemTypeDao().observeByEvent(101).blockingFirst()) {
            ofEvent.add(type.getId());
        }
        Collections.sort(ofEvent);
        assertEquals(Arrays.asList(1001L, 1002L), ofEvent);

        // The text VI narrows event 101's types to the one whose title contains it, VIP; Adult
        // doesn't match.
        List<ItemTypeEntity> matching = db.itemTypeDao().observeByEventAndGroup("VI", 101, null).blockingFirst();
        assertEquals(1, matching.size());
        assertEquals("VIP", matching.get(0).getTitle());
    }

    /** A cart order and its lines (as OrderViewModel.addToShoppingCard stores them) come back with their item types. */
    @Test
    public void orderWithItsLinesIsReadBack() {
        OrderEntity order = new OrderEntity();
        // Local id 5 ties the lines to this order, since each line below is built with 5 as its
        // order id.
        order.setLocalId(5L);
        order.setEventId(101L);
        order.setState(OrderState.CREATED);
        // Stored with three decimals; the read-back below expects it rounded to two places, 12.35.
        order.setActualPrice(new BigDecimal("12.345"));
        order.getLines().add(new OrderLineEntity(null, 5L, new Date(), 1001L, 2L));
        order.getLines().add(new OrderLineEntity(null, 5L, new Date(), 1002L, 1L));
        // Order and lines are written in one background task, the order first and then its lines.
        inBackground(() -> {
            db.orderDao().insert(order);
            db.orderLinesDao().insert(order.getLines());
        });

        // The only order is in state CREATED, so the query for CREATED or RESERVED returns just
        // that order, with event 101's title joined in.
        List<OrderDetails> open = db.orderDao().observeByState(Arrays.asList(OrderState.CREATED, OrderState.RESERVED)).blockingFirst();
        assertEquals(1, open.size());
        assertEquals(5L, open.get(0).getOrder().getLocalId());
        assertEquals("Harbour Concert", open.get(0).getDbEventTitle());
        assertEquals(new BigDecimal("12.35"), open.get(0).getOrder().getActualPrice());

        long amount = 0;
        // The CREATED lines have amounts 2 and 1, so the sum is 3.
        for (OrderLineEntity line : db.orderLinesDao().observeByState(Collections.singletonList(OrderState.CREATED)).blockingFirst()) {
            amount += line.getAmount();
        }
        assertEquals(3L, amount);

        List<OrderLineDetails> details = db.orderLinesDao().observeDetailsByOrderId(5L).blockingFirst();
        assertEquals(2, details.size());
        List<String> titles = new ArrayList<>();
        for (OrderLineDetails line : details) {
            titles.add(line.getItemType().getTitle() + " x" + line.getAmount());
        }
        Collections.sort(titles);
        // Each line comes back with its item type joined: 1001 is Adult with amount 2, and 1002 is
        // VIP with amount 1.
        assertEquals(Arrays.asList("Adult x2", "VIP x1"), titles);
        // The cart query returns both lines of the open order.
        assertEquals(2, db.orderLinesDao().observeShoppingCard().blockingFirst().size());
    }

    /** Answers stored as sync stores them show up in the ticket details through vQuestions. */
    @Test
    public void questionsAndAnswersOfATicket() {
        // The single answer to question 31 names ticket 7001, the holder.
        QuestionEntity question = json("{'event_id':101,'question_id':31,'body':'Food allergies?',"
                + "'responses':[{'body':'Nuts','item_ids':[7001]}]}", QuestionEntity.class);
        // The answer to question 32 names items 17001 and 70012, neither of which is 7001 or 7003,
        // so it must not reach either ticket's text.
        QuestionEntity another = json("{'event_id':101,'question_id':32,'body':'Wheelchair?',"
                + "'responses':[{'body':'Yes','item_ids':[17001, 70012]}]}", QuestionEntity.class);
        List<QuestionAnswerEntity> answers = new ArrayList<>();
        for (QuestionEntity asked : Arrays.asList(question, another)) {
            for (QuestionAnswerEntity answer : asked.getResponses()) {
                // The responses in the JSON carry no question id, so each answer takes its parent
                // question's id before insert.
                answer.setQuestionId(asked.getQuestionId());
                answers.add(answer);
            }
        }
        inBackground(() -> {
            db.questionDao().insert(Arrays.asList(question, another));
            db.questionAnswerDao().insert(answers);
        });
        // Both tickets are read back from the database in the form the scanner works with.
        ItemEntity holder = inBackground(() -> db.itemDao().getById(7001));
        ItemEntity other = inBackground(() -> db.itemDao().getById(7003));

        ItemProcessor processor = new ItemProcessor();
        AtomicReference<CharSequence> forHolder = new AtomicReference<>();
        // Starts with a marker that differs from null, so the wait can tell a callback that
        // delivered null from one that hasn't run yet.
        AtomicReference<CharSequence> forOther = new AtomicReference<>("unset");
        // Atomic holders make values set inside the callbacks visible to the waiting test thread;
        // the Kotlin callback type requires Unit to be returned.
        processor.loadItemQuestions(holder, text -> {
            forHolder.set(text);
            return Unit.INSTANCE;
        });
        processor.loadItemQuestions(other, text -> {
            forOther.set(text);
            return Unit.INSTANCE;
        });
        // Waits until both callbacks have run: the holder's text is set and the other ticket's
        // marker has been replaced.
        TestSupport.waitFor("the questions of both tickets", () -> forHolder.get() != null && !"unset".equals(forOther.get()));
        // The holder's text is the question body followed by its answer, joined by a newline.
        assertEquals("Food allergies?\nNuts", forHolder.get().toString());
        // Ticket 7003 has no answers, so its callback delivers null.
        assertNull(forOther.get());
    }

    /** The chosen event, department, server and scan mode are back after a restart; a logout keeps only the server. */
    @Test
    public void settingsSurviveANewPrefsHelper() {
        EventEntity event = inBackground(() -> db.eventDao().getById(101));
        // Each PrefsHelper below is a new instance over the same application, so later reads can't
        // come from the fields of this object.
        PrefsHelper before = new PrefsHelper(app, gson);
        before.setObject("SELECTED_EVENT", event);
        before.setObject("SELECTED_DEPARTMENT", new Department(12L, "Box office"));
        before.setObject("SELECTED_SERVER", Server.DEMO);
        // Scan mode is stored as index 1 and must come back as 1 through AppState.getScanMode.
        before.setObject("SCAN_MODE_INDEX", 1);
        before.setBoolean("SHOW_DAILY_TIMESLOTS", true);

        // A new AppState over a new PrefsHelper plays the app after a restart; its getters are
        // read only after loadFromPrefs.
        AppState restored = new AppState(new PrefsHelper(app, gson));
        restored.loadFromPrefs(app);
        assertEquals(event, restored.getSelectedEvent());
        assertEquals(new Department(12L, "Box office"), restored.getSelectedDepartment());
        assertEquals(Server.DEMO, restored.getSelectedServer());
        assertEquals(1, restored.getScanMode());
        assertTrue(restored.getShowDailyTimeSlots());

        // clearPrefs removes the event and department choices but keeps the server choice, as the
        // three reads through yet another instance check.
        new PrefsHelper(app, gson).clearPrefs();
        PrefsHelper after = new PrefsHelper(app, gson);
        assertEquals(Server.DEMO, after.getObject("SELECTED_SERVER", Server.class));
        assertNull(after.getObject("SELECTED_EVENT", EventEntity.class));
        assertNull(after.getObject("SELECTED_DEPARTMENT", Department.class));
    }
}
