/*
 * Maps Android layout resource ids to data-binding objects for a fixed set of thirty layouts, and
 * maps tag strings and binding-variable ids back to layout ids and names. A layout id first passes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local number from 1 to 30. That number
 * picks a switch case, which checks the root view's tag string before it constructs the matching
 * binding class. The two nested holder classes keep the reverse tables: tag string to layout id,
 * and binding-variable id to name. Every table is static, filled once in a static initializer and
 * only read afterwards.
 */
package no.peldero.ticketco;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import no.peldero.ticketco.databinding.AmountPanelBindingImpl;
import no.peldero.ticketco.databinding.BalanceHistoryItemBindingImpl;
import no.peldero.ticketco.databinding.CaptureFragmentBindingImpl;
import no.peldero.ticketco.databinding.CashFreeCaptureFragmentBindingImpl;
import no.peldero.ticketco.databinding.ChargePopupLayoutBindingImpl;
import no.peldero.ticketco.databinding.ContScanFragmentBindingImpl;
import no.peldero.ticketco.databinding.DashboardFragmentBindingImpl;
import no.peldero.ticketco.databinding.DepartmentItemBindingImpl;
import no.peldero.ticketco.databinding.DistributeTicketsFragmentBindingImpl;
import no.peldero.ticketco.databinding.FastPanelBindingImpl;
import no.peldero.ticketco.databinding.GroupHeaderItemBindingImpl;
import no.peldero.ticketco.databinding.ItemTypeGroupItemBindingImpl;
import no.peldero.ticketco.databinding.ItemWithRadioBindingImpl;
import no.peldero.ticketco.databinding.MerchandiseListFragmentBindingImpl;
import no.peldero.ticketco.databinding.MultiTicketDetailsFragmentBindingImpl;
import no.peldero.ticketco.databinding.ProfileFragmentBindingImpl;
import no.peldero.ticketco.databinding.ProgressBindingImpl;
import no.peldero.ticketco.databinding.SaleItemBindingImpl;
import no.peldero.ticketco.databinding.SeasonTicketItemBindingImpl;
import no.peldero.ticketco.databinding.ServersFragmentBindingImpl;
import no.peldero.ticketco.databinding.SettingsFragmentBindingImpl;
import no.peldero.ticketco.databinding.StatusPanelLayoutBindingImpl;
import no.peldero.ticketco.databinding.SummaryItemViewBindingImpl;
import no.peldero.ticketco.databinding.SummaryTotalItemViewBindingImpl;
import no.peldero.ticketco.databinding.TextItemBindingImpl;
import no.peldero.ticketco.databinding.TicketDetails2FragmentBindingImpl;
import no.peldero.ticketco.databinding.TicketQuickDetailsFragmentBindingImpl;
import no.peldero.ticketco.databinding.ToolbarBindingImpl;
import no.peldero.ticketco.databinding.ToolbarLayoutBindingImpl;
import no.peldero.ticketco.databinding.WalletMerchandiseListFragmentBindingImpl;

/**
 * Each override answers one kind of query through the DataBinderMapper contract: a binding for a
 * view or views, a layout id for a tag, a name for a variable id, or the list of other mappers to
 * consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers used as switch cases; they run from 1 to 30 without gaps, so 0 stays free
   * to mean "not one of these layouts", which is what SparseIntArray.get returns for a missing
   * key.
   */
  private static final int LAYOUT_AMOUNTPANEL = 1;

  private static final int LAYOUT_BALANCEHISTORYITEM = 2;

  private static final int LAYOUT_CAPTUREFRAGMENT = 3;

  private static final int LAYOUT_CASHFREECAPTUREFRAGMENT = 4;

  private static final int LAYOUT_CHARGEPOPUPLAYOUT = 5;

  private static final int LAYOUT_CONTSCANFRAGMENT = 6;

  private static final int LAYOUT_DASHBOARDFRAGMENT = 7;

  private static final int LAYOUT_DEPARTMENTITEM = 8;

  private static final int LAYOUT_DISTRIBUTETICKETSFRAGMENT = 9;

  private static final int LAYOUT_FASTPANEL = 10;

  private static final int LAYOUT_GROUPHEADERITEM = 11;

  private static final int LAYOUT_ITEMTYPEGROUPITEM = 12;

  private static final int LAYOUT_ITEMWITHRADIO = 13;

  private static final int LAYOUT_MERCHANDISELISTFRAGMENT = 14;

  private static final int LAYOUT_MULTITICKETDETAILSFRAGMENT = 15;

  private static final int LAYOUT_PROFILEFRAGMENT = 16;

  private static final int LAYOUT_PROGRESS = 17;

  private static final int LAYOUT_SALEITEM = 18;

  private static final int LAYOUT_SEASONTICKETITEM = 19;

  private static final int LAYOUT_SERVERSFRAGMENT = 20;

  private static final int LAYOUT_SETTINGSFRAGMENT = 21;

  private static final int LAYOUT_STATUSPANELLAYOUT = 22;

  private static final int LAYOUT_SUMMARYITEMVIEW = 23;

  private static final int LAYOUT_SUMMARYTOTALITEMVIEW = 24;

  private static final int LAYOUT_TEXTITEM = 25;

  private static final int LAYOUT_TICKETDETAILS2FRAGMENT = 26;

  private static final int LAYOUT_TICKETQUICKDETAILSFRAGMENT = 27;

  private static final int LAYOUT_TOOLBAR = 28;

  private static final int LAYOUT_TOOLBARLAYOUT = 29;

  private static final int LAYOUT_WALLETMERCHANDISELISTFRAGMENT = 30;

  /**
   * Maps R.layout resource ids to the local numbers above; the initial capacity of 30 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put must use the same number as the matching LAYOUT_ constant, because getDataBinder
    // switches on the value read back here; a mismatch would send a layout to another layout's tag
    // check and constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amount_panel, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_history_item, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_fragment, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_free_capture_fragment, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charge_popup_layout, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cont_scan_fragment, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_fragment, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.department_item, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.distribute_tickets_fragment, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_panel, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_header_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type_group_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_with_radio, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchandise_list_fragment, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_ticket_details_fragment, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sale_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.season_ticket_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.servers_fragment, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_panel_layout, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_item_view, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_total_item_view, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_details_2_fragment, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_quick_details_fragment, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_merchandise_list_fragment, 30);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that is not in the table, and the check below
    // turns that into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the thirty, so views of other
      // layouts need no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag cannot be checked, so this throws at once
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AMOUNTPANEL: {
          // The tag is compared with equals on the string literal, so a tag that is not a String
          // never matches and falls through to the exception below, whose message includes the
          // received tag.
          if("layout/amount_panel_0".equals(tag)) {
            return new AmountPanelBindingImpl(component, view);
          }
          // A mismatch throws instead of returning null, so a view tagged "layout/toolbar_0" but
          // passed with R.layout.amount_panel fails here and is never bound.
          throw new IllegalArgumentException("The tag for amount_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_BALANCEHISTORYITEM: {
          if("layout/balance_history_item_0".equals(tag)) {
            return new BalanceHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for balance_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPTUREFRAGMENT: {
          if("layout/capture_fragment_0".equals(tag)) {
            return new CaptureFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for capture_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHFREECAPTUREFRAGMENT: {
          if("layout/cash_free_capture_fragment_0".equals(tag)) {
            return new CashFreeCaptureFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cash_free_capture_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGEPOPUPLAYOUT: {
          if("layout/charge_popup_layout_0".equals(tag)) {
            return new ChargePopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charge_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTSCANFRAGMENT: {
          if("layout/cont_scan_fragment_0".equals(tag)) {
            return new ContScanFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cont_scan_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDFRAGMENT: {
          if("layout/dashboard_fragment_0".equals(tag)) {
            return new DashboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPARTMENTITEM: {
          if("layout/department_item_0".equals(tag)) {
            return new DepartmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for department_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DISTRIBUTETICKETSFRAGMENT: {
          if("layout/distribute_tickets_fragment_0".equals(tag)) {
            return new DistributeTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for distribute_tickets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FASTPANEL: {
          if("layout/fast_panel_0".equals(tag)) {
            return new FastPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fast_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPHEADERITEM: {
          if("layout/group_header_item_0".equals(tag)) {
            return new GroupHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTYPEGROUPITEM: {
          if("layout/item_type_group_item_0".equals(tag)) {
            return new ItemTypeGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_type_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHRADIO: {
          if("layout/item_with_radio_0".equals(tag)) {
            return new ItemWithRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_with_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANDISELISTFRAGMENT: {
          if("layout/merchandise_list_fragment_0".equals(tag)) {
            return new MerchandiseListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchandise_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTITICKETDETAILSFRAGMENT: {
          if("layout/multi_ticket_details_fragment_0".equals(tag)) {
            return new MultiTicketDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_ticket_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESS: {
          if("layout/progress_0".equals(tag)) {
            // The progress binding is the only one built from an array of views, so the single
            // view is wrapped in a one-element array; the array overload below calls the same
            // constructor.
            return new ProgressBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for progress is invalid. Received: " + tag);
        }
        case  LAYOUT_SALEITEM: {
          if("layout/sale_item_0".equals(tag)) {
            return new SaleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEASONTICKETITEM: {
          if("layout/season_ticket_item_0".equals(tag)) {
            return new SeasonTicketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for season_ticket_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERSFRAGMENT: {
          if("layout/servers_fragment_0".equals(tag)) {
            return new ServersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for servers_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSPANELLAYOUT: {
          if("layout/status_panel_layout_0".equals(tag)) {
            return new StatusPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUMMARYITEMVIEW: {
          if("layout/summary_item_view_0".equals(tag)) {
            return new SummaryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for summary_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SUMMARYTOTALITEMVIEW: {
          if("layout/summary_total_item_view_0".equals(tag)) {
            return new SummaryTotalItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for summary_total_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTITEM: {
          if("layout/text_item_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETDETAILS2FRAGMENT: {
          if("layout/ticket_details_2_fragment_0".equals(tag)) {
            return new TicketDetails2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_details_2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETQUICKDETAILSFRAGMENT: {
          if("layout/ticket_quick_details_fragment_0".equals(tag)) {
            return new TicketQuickDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_quick_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLAYOUT: {
          if("layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETMERCHANDISELISTFRAGMENT: {
          if("layout/wallet_merchandise_list_fragment_0".equals(tag)) {
            return new WalletMerchandiseListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_merchandise_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table: the switch has a case for each of the
    // numbers 1 to 30, and every case either returns a binding or throws.
    return null;
  }

  /**
   * Array form of the lookup, which hands several root views for one layout to a single binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are passed to the binding
      // without a check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only the progress layout has a case here, so any other known layout id, such as
        // R.layout.toolbar mapping to 28, skips the switch and gets null from this overload.
        case  LAYOUT_PROGRESS: {
          if("layout/progress_0".equals(tag)) {
            return new ProgressBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for progress is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so a caller cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Looking up "layout/toolbar_0" yields R.layout.toolbar; an unknown tag yields null, which the
    // ternary turns into 0, so the Integer is never unboxed while null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so only ids 0 through 10 give a name;
    // for example 3 gives "item" and 11 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list holding one fresh instance of the base-adapters mapper; the
    // capacity of 1 matches that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the table lives in a nested class, it is built on the first access to sKeys, made by
   * convertBrIdToString, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 11 matches the eleven ids, 0 through 10, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 holds the name "_all"; the remaining names follow with consecutive ids in
      // alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "clicker");
      sKeys.put(2, "historyItem");
      sKeys.put(3, "item");
      sKeys.put(4, "itemType");
      sKeys.put(5, "itemTypeDecorator");
      sKeys.put(6, "itemValidation");
      sKeys.put(7, "localUsed");
      sKeys.put(8, "summaryRow");
      sKeys.put(9, "syncEvent");
      sKeys.put(10, "text");
    }
  }

  /**
   * Same lazy holder arrangement as InnerBrLookup; this table runs opposite to the tag checks in
   * getDataBinder, from tag string to layout resource id, and is built on the first getLayoutId
   * call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry for each layout in INTERNAL_LAYOUT_ID_LOOKUP, thirty in all.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each tag string here must equal the literal that its layout's case in getDataBinder
      // accepts, or getLayoutId and getDataBinder would disagree about the same layout.
      sKeys.put("layout/amount_panel_0", R.layout.amount_panel);
      sKeys.put("layout/balance_history_item_0", R.layout.balance_history_item);
      sKeys.put("layout/capture_fragment_0", R.layout.capture_fragment);
      sKeys.put("layout/cash_free_capture_fragment_0", R.layout.cash_free_capture_fragment);
      sKeys.put("layout/charge_popup_layout_0", R.layout.charge_popup_layout);
      sKeys.put("layout/cont_scan_fragment_0", R.layout.cont_scan_fragment);
      sKeys.put("layout/dashboard_fragment_0", R.layout.dashboard_fragment);
      sKeys.put("layout/department_item_0", R.layout.department_item);
      sKeys.put("layout/distribute_tickets_fragment_0", R.layout.distribute_tickets_fragment);
      sKeys.put("layout/fast_panel_0", R.layout.fast_panel);
      sKeys.put("layout/group_header_item_0", R.layout.group_header_item);
      sKeys.put("layout/item_type_group_item_0", R.layout.item_type_group_item);
      sKeys.put("layout/item_with_radio_0", R.layout.item_with_radio);
      sKeys.put("layout/merchandise_list_fragment_0", R.layout.merchandise_list_fragment);
      sKeys.put("layout/multi_ticket_details_fragment_0", R.layout.multi_ticket_details_fragment);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      sKeys.put("layout/progress_0", R.layout.progress);
      sKeys.put("layout/sale_item_0", R.layout.sale_item);
      sKeys.put("layout/season_ticket_item_0", R.layout.season_ticket_item);
      sKeys.put("layout/servers_fragment_0", R.layout.servers_fragment);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/status_panel_layout_0", R.layout.status_panel_layout);
      sKeys.put("layout/summary_item_view_0", R.layout.summary_item_view);
      sKeys.put("layout/summary_total_item_view_0", R.layout.summary_total_item_view);
      sKeys.put("layout/text_item_0", R.layout.text_item);
      sKeys.put("layout/ticket_details_2_fragment_0", R.layout.ticket_details_2_fragment);
      sKeys.put("layout/ticket_quick_details_fragment_0", R.layout.ticket_quick_details_fragment);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/toolbar_layout_0", R.layout.toolbar_layout);
      sKeys.put("layout/wallet_merchandise_list_fragment_0", R.layout.wallet_merchandise_list_fragment);
    }
  }
}
