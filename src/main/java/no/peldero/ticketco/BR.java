package no.peldero.ticketco;

/**
 * Bindable property ids of the data-binding layouts. The values are the ones in
 * DataBinderMapperImpl.InnerBrLookup; the binding classes write them as literals.
 */
public class BR {
  /**
   * 0 is the whole-object id: notifyChange reports it, and
   * MultiTicketDetailsFragmentBindingImpl.onChangeItem treats it as every property changing.
   */
  public static final int _all = 0;

  public static final int clicker = 1;

  public static final int historyItem = 2;

  public static final int item = 3;

  public static final int itemType = 4;

  public static final int itemTypeDecorator = 5;

  public static final int itemValidation = 6;

  public static final int localUsed = 7;

  public static final int summaryRow = 8;

  public static final int syncEvent = 9;

  public static final int text = 10;
}
