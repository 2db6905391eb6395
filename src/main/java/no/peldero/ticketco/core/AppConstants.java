/*
 * Collects shared string keys, date patterns and small tuning numbers. Most key strings have the
 * same text as their constant name, but a few differ, so code must go through the constants rather
 * than retyping the names.
 */
package no.peldero.ticketco.core;

public class AppConstants {

    // NETWORK AND CONFIG KEYS
    public static final String URL = "URL";
    public static final String UUID = "UUID";
    public static final String CID = "CID";
    public static final String SYNC_THREAD = "SYNC_THREAD";
    public static final String IO_THREAD = "IO_THREAD";
    public static final String UI_THREAD = "UI_THREAD";
    public static final int DEFAULT_UI_PAGE_SIZE = 20;
    public static final int PREFETCH_DISTANCE = 20;
    public static final String FIRST_RUN = "FIRST_RUN";
    public static final long SYNC_INTERVAL = 30L;

    /**
     * The stored text is spelled differently from the constant name, so anything that reads this
     * key by literal string must use exactly that text.
     */
    public static final String LOCAL_MIFARE_ID = "LOCAL_MIAFRE_ID";
    public static final String TICKETS_PRINTER_JSON = "TICKETS_PRINTER_JSON";


    /**
     * Packs a timestamp into fourteen digits with no separators, year first, so comparing the text
     * orders values by time.
     */
    public static final String DB_DATE_FORMAT = "yyyyMMddHHmmss";
    /**
     * Adds milliseconds and a numeric zone offset such as +0100; the T is quoted so the formatter
     * treats it as a literal and not as a field.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";


    public static final String TRANSACTION_UUID = "TRANSACTION_UUID";
    public static final String ITEM_TYPES_LIST = "ITEM_TYPES_LIST";
    public static final String ORDERS_LIST_OBJ = "ORDERS_LIST_OBJ";
    public static final String ORDER_OBJ = "ORDERS_OBJ";
    public static final String CUSTOMER_OBJ = "CUSTOMER_OBJ";
    public static final String BALANCE_OBJ = "BALANCE_OBJ";
    public static final String SECTION_OBJ = "SECTION_OBJ";
    public static final String RESERVATION_OBJ = "RESERVATION_OBJ";
    public static final String DEPARTMENT_OBJ = "DEPARTMENT_OBJ";
    public static final String RETURN_TO_FRAGMENT = "RETURN_TO_FRAGMENT";
    public static final String ITEM_TYPE_OBJ = "ITEM_TYPE_OBJ";
    public static final String SECTION_ID = "SECTION_ID";
    public static final String RESERVATION_ID = "RESERVATION_ID";
    public static final String EVENT_OBJ = "EVENT_OBJ";
    public static final String TRANSACTION_TOTAL_SUM = "TRANSACTION_TOTAL_SUM";
    public static final String TICKET_OBJ = "TICKET_OBJ";
    public static final String SEAT_OBJ = "SEAT_OBJ";
    public static final String GROUP_ITEMS = "GROUP_ITEMS";
    public static final String DEPARTMENT_JSON = "DEPARTMENT_JSON";
    public static final String TERRITORY_SETTINGS_JSON = "TERRITORY_SETTINGS_JSON";
    public static final String REF_NUM = "REF_NUM";
    public static final String GROUP_REF_NUM = "GROUP_REF_NUM";
    public static final String HIDE_RESERVATION = "HIDE_RESERVATION";
    public static final String USER_JSON = "USER_JSON";
    public static final String ORGANIZER_JSON = "ORGANIZER_JSON";
    /**
     * The stored key keeps its lowercase "l"; correcting it would orphan existing entries.
     */
    public static final String FISCAL_PRINTER_JSON = "FISCAl_PRINTER_JSON";
    public static final String LAST_LOGIN = "LAST_LOGIN";

    public static final String SHOW_DAILY_TIMESLOTS = "SHOW_DAILY_TIMESLOTS";

    public static final String DETAILS_LAYOUT = "DETAILS_LAYOUT";


}
