/*
 * Maps between layout resources and their binding classes for the data binding library.
 * getLayoutId turns a layout tag string such as "layout/item_news_3_0" into a layout resource id.
 * getDataBinder turns such an id plus an inflated view into the matching binding object by calling
 * that class's static bind method. convertBrIdToString turns a numeric binding variable id back
 * into its name. The lookups share no mutable state, the only stored data is the static key table
 * in InnerBrLookup, and unknown inputs give 0 or null rather than an exception.
 */
package android.databinding;

/**
 * Instances hold no fields; every method works only from its arguments and static tables, so one
 * instance can serve any number of lookups.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class by layoutId and returns whatever that class's static bind returns for
   * view and bindingComponent; any layoutId outside the 26 cases falls through to null. The same
   * 26 layouts appear in getLayoutId, and each must have a case in both switches, or a tag that
   * resolves to an id would still produce no binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    switch(layoutId) {
        case  com.lanredor.football.R.layout.dialog_nhan_keo:
          return com.lanredor.mball.activity.databinding.DialogNhanKeoBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.dialog_notify:
          return com.lanredor.mball.activity.databinding.DialogNotifyBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.dialog_take_reward:
          return com.lanredor.mball.activity.databinding.DialogTakeRewardBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fab_layout_livescore:
          return com.lanredor.mball.activity.databinding.FabLayoutLivescoreBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_chon_keo_tyso:
          return com.lanredor.mball.activity.databinding.FragmentChonKeoTysoBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_login:
          return com.lanredor.mball.activity.databinding.FragmentLoginBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_news_3:
          return com.lanredor.mball.activity.databinding.FragmentNews3Binding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_news_details_3:
          return com.lanredor.mball.activity.databinding.FragmentNewsDetails3Binding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_reward_details_2:
          return com.lanredor.mball.activity.databinding.FragmentRewardDetails2Binding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_select_telco:
          return com.lanredor.mball.activity.databinding.FragmentSelectTelcoBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_tab_account_2:
          return com.lanredor.mball.activity.databinding.FragmentTabAccount2Binding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_tab_livescore_3:
          return com.lanredor.mball.activity.databinding.FragmentTabLivescore3Binding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_tab_reward_3:
          return com.lanredor.mball.activity.databinding.FragmentTabReward3Binding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_take_reward_succes:
          return com.lanredor.mball.activity.databinding.FragmentTakeRewardSuccesBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_user_update:
          return com.lanredor.mball.activity.databinding.FragmentUserUpdateBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.fragment_view_user:
          return com.lanredor.mball.activity.databinding.FragmentViewUserBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.item_news_3:
          return com.lanredor.mball.activity.databinding.ItemNews3Binding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.item_reward_bottom:
          return com.lanredor.mball.activity.databinding.ItemRewardBottomBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.item_reward_match:
          return com.lanredor.mball.activity.databinding.ItemRewardMatchBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.item_reward_week:
          return com.lanredor.mball.activity.databinding.ItemRewardWeekBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.item_view_user:
          return com.lanredor.mball.activity.databinding.ItemViewUserBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.layout_doan_ti_so:
          return com.lanredor.mball.activity.databinding.LayoutDoanTiSoBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.layout_load_more:
          return com.lanredor.mball.activity.databinding.LayoutLoadMoreBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.layout_reload:
          return com.lanredor.mball.activity.databinding.LayoutReloadBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.layout_title_back:
          return com.lanredor.mball.activity.databinding.LayoutTitleBackBinding.bind(view, bindingComponent);
        case  com.lanredor.football.R.layout.layout_title_close:
          return com.lanredor.mball.activity.databinding.LayoutTitleCloseBinding.bind(view, bindingComponent);
    }
    // Reached for any id not listed above, including 0, which is what getLayoutId returns for
    // unknown tags.
    return null;
  }
  /**
   * Returns null for every view array and layoutId.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    return null;
  }
  /**
   * Converts a layout tag to its resource id by switching on the tag's hash code and then
   * confirming with equals, since different strings can share a hash. For example
   * "layout/dialog_notify_0" lands in the -1794523924 case, passes equals and yields
   * R.layout.dialog_notify; another string with that same hash breaks out and ends at 0.
   */
  int getLayoutId(String tag) {
    // A null tag is answered with 0 here, before hashCode would throw a NullPointerException.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is fixed by the Java language specification, so the case constants hold on
    // every run and device; changing a tag's text means recomputing its case value.
    final int code = tag.hashCode();
    switch(code) {
      case -1794523924: {
        if(tag.equals("layout/dialog_notify_0")) {
          return com.lanredor.football.R.layout.dialog_notify;
        }
        // On a hash match with different text, the break leaves the switch and the method returns
        // 0.
        break;
      }
      case -1615460499: {
        if(tag.equals("layout/item_reward_match_0")) {
          return com.lanredor.football.R.layout.item_reward_match;
        }
        break;
      }
      case -1312523872: {
        if(tag.equals("layout/dialog_nhan_keo_0")) {
          return com.lanredor.football.R.layout.dialog_nhan_keo;
        }
        break;
      }
      case -1251669272: {
        if(tag.equals("layout/fragment_tab_reward_3_0")) {
          return com.lanredor.football.R.layout.fragment_tab_reward_3;
        }
        break;
      }
      case -1142254302: {
        if(tag.equals("layout/fragment_news_3_0")) {
          return com.lanredor.football.R.layout.fragment_news_3;
        }
        break;
      }
      case -1005017289: {
        if(tag.equals("layout/fragment_tab_livescore_3_0")) {
          return com.lanredor.football.R.layout.fragment_tab_livescore_3;
        }
        break;
      }
      case -986431952: {
        if(tag.equals("layout/fragment_login_0")) {
          return com.lanredor.football.R.layout.fragment_login;
        }
        break;
      }
      case -974639419: {
        if(tag.equals("layout/item_reward_bottom_0")) {
          return com.lanredor.football.R.layout.item_reward_bottom;
        }
        break;
      }
      case -788647676: {
        if(tag.equals("layout/fragment_user_update_0")) {
          return com.lanredor.football.R.layout.fragment_user_update;
        }
        break;
      }
      case -774667937: {
        if(tag.equals("layout/fragment_select_telco_0")) {
          return com.lanredor.football.R.layout.fragment_select_telco;
        }
        break;
      }
      case -624052819: {
        if(tag.equals("layout/fragment_chon_keo_tyso_0")) {
          return com.lanredor.football.R.layout.fragment_chon_keo_tyso;
        }
        break;
      }
      case -177222659: {
        if(tag.equals("layout/fragment_tab_account_2_0")) {
          return com.lanredor.football.R.layout.fragment_tab_account_2;
        }
        break;
      }
      case -129446350: {
        if(tag.equals("layout/layout_title_close_0")) {
          return com.lanredor.football.R.layout.layout_title_close;
        }
        break;
      }
      case 154454976: {
        if(tag.equals("layout/fragment_reward_details_2_0")) {
          return com.lanredor.football.R.layout.fragment_reward_details_2;
        }
        break;
      }
      case 180301792: {
        if(tag.equals("layout/layout_doan_ti_so_0")) {
          return com.lanredor.football.R.layout.layout_doan_ti_so;
        }
        break;
      }
      case 233765679: {
        if(tag.equals("layout/layout_title_back_0")) {
          return com.lanredor.football.R.layout.layout_title_back;
        }
        break;
      }
      case 550823845: {
        if(tag.equals("layout/fragment_news_details_3_0")) {
          return com.lanredor.football.R.layout.fragment_news_details_3;
        }
        break;
      }
      case 611614188: {
        if(tag.equals("layout/fragment_view_user_0")) {
          return com.lanredor.football.R.layout.fragment_view_user;
        }
        break;
      }
      case 739473023: {
        if(tag.equals("layout/fab_layout_livescore_0")) {
          return com.lanredor.football.R.layout.fab_layout_livescore;
        }
        break;
      }
      case 782029722: {
        if(tag.equals("layout/layout_reload_0")) {
          return com.lanredor.football.R.layout.layout_reload;
        }
        break;
      }
      case 965250367: {
        if(tag.equals("layout/item_news_3_0")) {
          return com.lanredor.football.R.layout.item_news_3;
        }
        break;
      }
      case 982056111: {
        if(tag.equals("layout/layout_load_more_0")) {
          return com.lanredor.football.R.layout.layout_load_more;
        }
        break;
      }
      case 1451275439: {
        if(tag.equals("layout/item_view_user_0")) {
          return com.lanredor.football.R.layout.item_view_user;
        }
        break;
      }
      case 1900002446: {
        if(tag.equals("layout/item_reward_week_0")) {
          return com.lanredor.football.R.layout.item_reward_week;
        }
        break;
      }
      case 1926415331: {
        if(tag.equals("layout/fragment_take_reward_succes_0")) {
          return com.lanredor.football.R.layout.fragment_take_reward_succes;
        }
        break;
      }
      case 2141255398: {
        if(tag.equals("layout/dialog_take_reward_0")) {
          return com.lanredor.football.R.layout.dialog_take_reward;
        }
        break;
      }
    }
    // 0 means no known layout; getDataBinder has no case for it and gives null.
    return 0;
  }
  /**
   * Returns the binding variable name for a BR id, e.g. 3 gives "takeRewardViewModel" and 0 gives
   * "_all"; ids below 0 or at or beyond the table length of 5 give null instead of an
   * ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Entry i must stay the name of the BR field whose value is i; reordering either side makes
   * convertBrIdToString return the wrong name. Being a nested class, its array is built only when
   * the class is first used.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"match"
      ,"news"
      ,"takeRewardViewModel"
      ,"userUpdateViewModel"};
  }
}
