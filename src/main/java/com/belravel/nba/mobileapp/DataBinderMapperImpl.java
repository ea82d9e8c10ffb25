/*
 * Picks the data binding class to build for an inflated layout, and maps between layout tags,
 * layout resource ids and bindable property names. A static table turns each layout resource id
 * into a small local id from 1 to 68. getDataBinder switches on that id, checks the root view's
 * tag against the expected "layout/<name>_0" string and builds the matching binding; ids above 50
 * go to a second switch method. getLayoutId and convertBrIdToString answer reverse lookups from
 * two nested holder classes, and collectDependencies lists three further mappers. All tables are
 * filled once in static initializers and are only read afterwards, so instances share no mutable
 * state.
 */
package com.belravel.nba.mobileapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.databinding.ActivityOnboardingBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferCodeBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflGameFlowScoreViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerBioBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerMediaFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerStatsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflTeamActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflTeamInjuryPlayerBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerHeaderViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardAppVersionG54BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardArticleTextSizePickerG58BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardDrivesD35BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1CopyBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardLeaderboardUserG37BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA11BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA27BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB12BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB14BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB15BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB16BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB17BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB18BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB19BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB20BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB23BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB24BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB6BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMessageCenterG56BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPicksActivityG57BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPushToggleG55BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH15BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardStatsE8BindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingHtmlPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerLocationsButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferMapDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerRemoveButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnersListBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationCellBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationSelectionBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoSignupBindingImpl;
import com.belravel.nba.mobileapp.databinding.LeadersPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.MediaCarouselCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.PartnerOfferRedesignPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.PromotionsOfferButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.PromotionsOfferDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.SimpleStatSectionBindingImpl;
import com.belravel.nba.mobileapp.databinding.SquadListActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatHeaderBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatTextBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatTextHeaderBindingImpl;
import com.belravel.nba.mobileapp.databinding.StmHubCardsHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table is static and read-only after class initialization, so any instance answers exactly
 * like any other. A layout is only handled when four things agree: a constant here, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two switches, and a key in InnerLayoutIdLookup.
 * If one of them is missing, that layout falls through to null or to a tag error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 68 with no gaps and follow the ASCII order of the layout file names.
   * The value 0 is never assigned because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 1;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERCODE = 2;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERDETAIL = 3;

  private static final int LAYOUT_AFLGAMEFLOWSCOREVIEW = 4;

  private static final int LAYOUT_AFLPLAYERBIO = 5;

  private static final int LAYOUT_AFLPLAYERCARD = 6;

  private static final int LAYOUT_AFLPLAYERMEDIAFRAGMENT = 7;

  private static final int LAYOUT_AFLPLAYERSTATSFRAGMENT = 8;

  /**
   * The AFL-prefixed layouts take ids 4 to 10 only because their file names sort together after
   * the activity_ names. The numbers carry no other grouping that the switches depend on.
   */
  private static final int LAYOUT_AFLTEAMACTIVITY = 9;

  private static final int LAYOUT_AFLTEAMINJURYPLAYER = 10;

  private static final int LAYOUT_BASICPLAYERHEADERVIEW = 11;

  private static final int LAYOUT_BASICPLAYERVIEW = 12;

  private static final int LAYOUT_CARDAPPVERSIONG54 = 13;

  private static final int LAYOUT_CARDARTICLETEXTSIZEPICKERG58 = 14;

  private static final int LAYOUT_CARDDRIVESD35 = 15;

  private static final int LAYOUT_CARDEVENTH1 = 16;

  /**
   * card_event_h1_copy sorts right after card_event_h1 because the second name is a prefix of the
   * first. It has its own id, tag string and binding class, so the two layouts never share a case.
   */
  private static final int LAYOUT_CARDEVENTH1COPY = 17;

  private static final int LAYOUT_CARDEVENTH2 = 18;

  private static final int LAYOUT_CARDEVENTH4 = 19;

  private static final int LAYOUT_CARDEVENTH7 = 20;

  private static final int LAYOUT_CARDLEADERBOARDUSERG37 = 21;

  /**
   * Names are sorted as text, not by their numeric suffix. So card_media_a1, a11 and a27 take 22,
   * 23 and 24. Inserting a layout in the middle of this order shifts every later id, which is
   * harmless only if the constant, the table entry and the switch case all move together.
   */
  private static final int LAYOUT_CARDMEDIAA1 = 22;

  private static final int LAYOUT_CARDMEDIAA11 = 23;

  private static final int LAYOUT_CARDMEDIAA27 = 24;

  private static final int LAYOUT_CARDMEDIAB1 = 25;

  private static final int LAYOUT_CARDMEDIAB12 = 26;

  private static final int LAYOUT_CARDMEDIAB13 = 27;

  private static final int LAYOUT_CARDMEDIAB14 = 28;

  private static final int LAYOUT_CARDMEDIAB15 = 29;

  private static final int LAYOUT_CARDMEDIAB16 = 30;

  private static final int LAYOUT_CARDMEDIAB17 = 31;

  private static final int LAYOUT_CARDMEDIAB18 = 32;

  private static final int LAYOUT_CARDMEDIAB19 = 33;

  /**
   * Because of text order, card_media_b2 gets 34 and comes after card_media_b19 at 33. b20, b23
   * and b24 follow at 35 to 37, and b4, b6 and b7 come last at 38 to 40.
   */
  private static final int LAYOUT_CARDMEDIAB2 = 34;

  private static final int LAYOUT_CARDMEDIAB20 = 35;

  private static final int LAYOUT_CARDMEDIAB23 = 36;

  private static final int LAYOUT_CARDMEDIAB24 = 37;

  private static final int LAYOUT_CARDMEDIAB4 = 38;

  private static final int LAYOUT_CARDMEDIAB6 = 39;

  private static final int LAYOUT_CARDMEDIAB7 = 40;

  private static final int LAYOUT_CARDMESSAGECENTERG56 = 41;

  private static final int LAYOUT_CARDPICKSACTIVITYG57 = 42;

  private static final int LAYOUT_CARDPUSHTOGGLEG55 = 43;

  private static final int LAYOUT_CARDSSOPROFILEH13 = 44;

  private static final int LAYOUT_CARDSSOPROFILEH15 = 45;

  private static final int LAYOUT_CARDSTATSE8 = 46;

  private static final int LAYOUT_FRAGMENTONBOARDINGDETAILPAGE = 47;

  private static final int LAYOUT_FRAGMENTONBOARDINGHTMLPAGE = 48;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 49;

  /**
   * 50 is the highest id the switch inside getDataBinder handles itself. Every larger id reaches
   * internalGetViewDataBinding1 through that switch's default branch.
   */
  private static final int LAYOUT_ITEMPARTNERLOCATIONSBUTTON = 50;

  /**
   * 51 is the first case of internalGetViewDataBinding1, so the split between the two switch
   * methods falls between item_partner_locations_button and item_partner_offer_button.
   */
  private static final int LAYOUT_ITEMPARTNEROFFERBUTTON = 51;

  private static final int LAYOUT_ITEMPARTNEROFFERMAPDETAIL = 52;

  private static final int LAYOUT_ITEMPARTNERREMOVEBUTTON = 53;

  private static final int LAYOUT_ITEMPARTNERSLIST = 54;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONCELL = 55;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION = 56;

  private static final int LAYOUT_LAYOUTSSOSIGNUP = 57;

  private static final int LAYOUT_LEADERSPLAYERVIEW = 58;

  private static final int LAYOUT_MEDIACAROUSELCARD = 59;

  private static final int LAYOUT_PARTNEROFFERREDESIGNPAGE = 60;

  private static final int LAYOUT_PROMOTIONSOFFERBUTTON = 61;

  private static final int LAYOUT_PROMOTIONSOFFERDETAILPAGE = 62;

  private static final int LAYOUT_SIMPLESTATSECTION = 63;

  private static final int LAYOUT_SQUADLISTACTIVITY = 64;

  private static final int LAYOUT_STATHEADER = 65;

  private static final int LAYOUT_STATTEXT = 66;

  private static final int LAYOUT_STATTEXTHEADER = 67;

  /**
   * 68 is the highest local id. It equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to InnerLayoutIdLookup, so both hold one entry per constant.
   */
  private static final int LAYOUT_STMHUBCARDSHEADER = 68;

  /**
   * Keyed by layout resource id, with the dense local id as the value. SparseIntArray keeps its
   * keys sorted and finds them by binary search, and a capacity of 68 stores all entries without
   * growing. A missing key yields 0 rather than an exception.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // If a layout is left out here, getDataBinder returns null for it even when a switch case
    // exists, because its lookup would give 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_code, LAYOUT_ACTIVITYPARTNEROFFERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_detail, LAYOUT_ACTIVITYPARTNEROFFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_game_flow_score_view, LAYOUT_AFLGAMEFLOWSCOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_bio, LAYOUT_AFLPLAYERBIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_card, LAYOUT_AFLPLAYERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_media_fragment, LAYOUT_AFLPLAYERMEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_stats_fragment, LAYOUT_AFLPLAYERSTATSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_team_activity, LAYOUT_AFLTEAMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_team_injury_player, LAYOUT_AFLTEAMINJURYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_header_view, LAYOUT_BASICPLAYERHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_view, LAYOUT_BASICPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_app_version_g54, LAYOUT_CARDAPPVERSIONG54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_article_text_size_picker_g58, LAYOUT_CARDARTICLETEXTSIZEPICKERG58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_drives_d35, LAYOUT_CARDDRIVESD35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1, LAYOUT_CARDEVENTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1_copy, LAYOUT_CARDEVENTH1COPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h2, LAYOUT_CARDEVENTH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h4, LAYOUT_CARDEVENTH4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h7, LAYOUT_CARDEVENTH7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_leaderboard_user_g37, LAYOUT_CARDLEADERBOARDUSERG37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a1, LAYOUT_CARDMEDIAA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a11, LAYOUT_CARDMEDIAA11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a27, LAYOUT_CARDMEDIAA27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b1, LAYOUT_CARDMEDIAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b12, LAYOUT_CARDMEDIAB12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b13, LAYOUT_CARDMEDIAB13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b14, LAYOUT_CARDMEDIAB14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b15, LAYOUT_CARDMEDIAB15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b16, LAYOUT_CARDMEDIAB16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b17, LAYOUT_CARDMEDIAB17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b18, LAYOUT_CARDMEDIAB18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b19, LAYOUT_CARDMEDIAB19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b2, LAYOUT_CARDMEDIAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b20, LAYOUT_CARDMEDIAB20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b23, LAYOUT_CARDMEDIAB23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b24, LAYOUT_CARDMEDIAB24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b4, LAYOUT_CARDMEDIAB4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b6, LAYOUT_CARDMEDIAB6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b7, LAYOUT_CARDMEDIAB7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_message_center_g56, LAYOUT_CARDMESSAGECENTERG56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_picks_activity_g57, LAYOUT_CARDPICKSACTIVITYG57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_push_toggle_g55, LAYOUT_CARDPUSHTOGGLEG55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sso_profile_h13, LAYOUT_CARDSSOPROFILEH13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sso_profile_h15, LAYOUT_CARDSSOPROFILEH15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_stats_e8, LAYOUT_CARDSTATSE8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_detail_page, LAYOUT_FRAGMENTONBOARDINGDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_html_page, LAYOUT_FRAGMENTONBOARDINGHTMLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_locations_button, LAYOUT_ITEMPARTNERLOCATIONSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_button, LAYOUT_ITEMPARTNEROFFERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_map_detail, LAYOUT_ITEMPARTNEROFFERMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_remove_button, LAYOUT_ITEMPARTNERREMOVEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partners_list, LAYOUT_ITEMPARTNERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_cell, LAYOUT_LAYOUTSSOPERSONALIZATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_selection, LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_signup, LAYOUT_LAYOUTSSOSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaders_player_view, LAYOUT_LEADERSPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_carousel_card, LAYOUT_MEDIACAROUSELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partner_offer_redesign_page, LAYOUT_PARTNEROFFERREDESIGNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_offer_button, LAYOUT_PROMOTIONSOFFERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_offer_detail_page, LAYOUT_PROMOTIONSOFFERDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_stat_section, LAYOUT_SIMPLESTATSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.squad_list_activity, LAYOUT_SQUADLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_header, LAYOUT_STATHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_text, LAYOUT_STATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_text_header, LAYOUT_STATTEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stm_hub_cards_header, LAYOUT_STMHUBCARDSHEADER);
  }

  /**
   * Builds the binding for a single-root layout. The resource id is translated to a local id.
   * Unknown ids give null. A known id needs a non-null tag on the root view equal to that layout's
   * "layout/<name>_0" string; otherwise this throws. On success a new binding object wraps the
   * view and the given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.card_media_b7 maps to 40, which this method's switch handles.
    // R.layout.stat_text maps to 66 and reaches the second method through default. A resource id
    // from any other layout maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this mapper. The null returned at the end for anything else lets
    // a caller that holds several mappers move on to the next one.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down to every case, including those in
      // internalGetViewDataBinding1. That second method therefore never reads it again and never
      // needs its own null check.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException before the switch. This is a different
      // exception type from the IllegalArgumentException thrown when a tag is present but names
      // the wrong layout, so callers can tell the two failures apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the tag with one exact string, return a new
        // binding on a match, and throw otherwise. No case falls through to the next.
        case  LAYOUT_ACTIVITYONBOARDING: {
          // The constant is placed on the left, so equals is called on a string that is never
          // null. A tag that is not a String, or that names another layout or another suffix,
          // compares false and reaches the throw below.
          if ("layout/activity_onboarding_0".equals(tag)) {
            // A fresh binding is constructed on every call, and nothing is cached here. Two calls
            // with the same view produce two separate binding objects.
            return new ActivityOnboardingBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view from another layout, such as
          // one tagged "layout/stat_text_0" arriving under this id, can be identified from the
          // exception alone.
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTNEROFFERCODE: {
          if ("layout/activity_partner_offer_code_0".equals(tag)) {
            return new ActivityPartnerOfferCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_offer_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTNEROFFERDETAIL: {
          if ("layout/activity_partner_offer_detail_0".equals(tag)) {
            return new ActivityPartnerOfferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_offer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLGAMEFLOWSCOREVIEW: {
          if ("layout/afl_game_flow_score_view_0".equals(tag)) {
            return new AflGameFlowScoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_game_flow_score_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERBIO: {
          if ("layout/afl_player_bio_0".equals(tag)) {
            return new AflPlayerBioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_bio is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERCARD: {
          if ("layout/afl_player_card_0".equals(tag)) {
            return new AflPlayerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_card is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERMEDIAFRAGMENT: {
          if ("layout/afl_player_media_fragment_0".equals(tag)) {
            return new AflPlayerMediaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_media_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERSTATSFRAGMENT: {
          if ("layout/afl_player_stats_fragment_0".equals(tag)) {
            return new AflPlayerStatsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_stats_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLTEAMACTIVITY: {
          if ("layout/afl_team_activity_0".equals(tag)) {
            return new AflTeamActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_team_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLTEAMINJURYPLAYER: {
          if ("layout/afl_team_injury_player_0".equals(tag)) {
            return new AflTeamInjuryPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_team_injury_player is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICPLAYERHEADERVIEW: {
          if ("layout/basic_player_header_view_0".equals(tag)) {
            return new BasicPlayerHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basic_player_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICPLAYERVIEW: {
          if ("layout/basic_player_view_0".equals(tag)) {
            return new BasicPlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basic_player_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDAPPVERSIONG54: {
          if ("layout/card_app_version_g54_0".equals(tag)) {
            return new CardAppVersionG54BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_app_version_g54 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDARTICLETEXTSIZEPICKERG58: {
          if ("layout/card_article_text_size_picker_g58_0".equals(tag)) {
            return new CardArticleTextSizePickerG58BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_article_text_size_picker_g58 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDRIVESD35: {
          if ("layout/card_drives_d35_0".equals(tag)) {
            return new CardDrivesD35BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_drives_d35 is invalid. Received: " + tag);
        }
        // card_event_h1 and card_event_h1_copy, at 16 and 17, are matched by separate full-string
        // comparisons. A tag for one never satisfies the other, even though one name starts with
        // the other.
        case  LAYOUT_CARDEVENTH1: {
          if ("layout/card_event_h1_0".equals(tag)) {
            return new CardEventH1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH1COPY: {
          if ("layout/card_event_h1_copy_0".equals(tag)) {
            return new CardEventH1CopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h1_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH2: {
          if ("layout/card_event_h2_0".equals(tag)) {
            return new CardEventH2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH4: {
          if ("layout/card_event_h4_0".equals(tag)) {
            return new CardEventH4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h4 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH7: {
          if ("layout/card_event_h7_0".equals(tag)) {
            return new CardEventH7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h7 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLEADERBOARDUSERG37: {
          if ("layout/card_leaderboard_user_g37_0".equals(tag)) {
            return new CardLeaderboardUserG37BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_leaderboard_user_g37 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAA1: {
          if ("layout/card_media_a1_0".equals(tag)) {
            return new CardMediaA1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_a1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAA11: {
          if ("layout/card_media_a11_0".equals(tag)) {
            return new CardMediaA11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_a11 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAA27: {
          if ("layout/card_media_a27_0".equals(tag)) {
            return new CardMediaA27BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_a27 is invalid. Received: " + tag);
        }
        // card_media_b1 at 25 opens the b-series. The cases follow the same text order as the
        // constants, so b12 to b19 come next and b2 comes after them.
        case  LAYOUT_CARDMEDIAB1: {
          if ("layout/card_media_b1_0".equals(tag)) {
            return new CardMediaB1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB12: {
          if ("layout/card_media_b12_0".equals(tag)) {
            return new CardMediaB12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b12 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB13: {
          if ("layout/card_media_b13_0".equals(tag)) {
            return new CardMediaB13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b13 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB14: {
          if ("layout/card_media_b14_0".equals(tag)) {
            return new CardMediaB14BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b14 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB15: {
          if ("layout/card_media_b15_0".equals(tag)) {
            return new CardMediaB15BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b15 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB16: {
          if ("layout/card_media_b16_0".equals(tag)) {
            return new CardMediaB16BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b16 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB17: {
          if ("layout/card_media_b17_0".equals(tag)) {
            return new CardMediaB17BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b17 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB18: {
          if ("layout/card_media_b18_0".equals(tag)) {
            return new CardMediaB18BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b18 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB19: {
          if ("layout/card_media_b19_0".equals(tag)) {
            return new CardMediaB19BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b19 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB2: {
          if ("layout/card_media_b2_0".equals(tag)) {
            return new CardMediaB2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB20: {
          if ("layout/card_media_b20_0".equals(tag)) {
            return new CardMediaB20BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b20 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB23: {
          if ("layout/card_media_b23_0".equals(tag)) {
            return new CardMediaB23BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b23 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB24: {
          if ("layout/card_media_b24_0".equals(tag)) {
            return new CardMediaB24BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b24 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB4: {
          if ("layout/card_media_b4_0".equals(tag)) {
            return new CardMediaB4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b4 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB6: {
          if ("layout/card_media_b6_0".equals(tag)) {
            return new CardMediaB6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b6 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB7: {
          if ("layout/card_media_b7_0".equals(tag)) {
            return new CardMediaB7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b7 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMESSAGECENTERG56: {
          if ("layout/card_message_center_g56_0".equals(tag)) {
            return new CardMessageCenterG56BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_message_center_g56 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPICKSACTIVITYG57: {
          if ("layout/card_picks_activity_g57_0".equals(tag)) {
            return new CardPicksActivityG57BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_picks_activity_g57 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPUSHTOGGLEG55: {
          if ("layout/card_push_toggle_g55_0".equals(tag)) {
            return new CardPushToggleG55BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_push_toggle_g55 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSSOPROFILEH13: {
          if ("layout/card_sso_profile_h13_0".equals(tag)) {
            return new CardSsoProfileH13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_sso_profile_h13 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSSOPROFILEH15: {
          if ("layout/card_sso_profile_h15_0".equals(tag)) {
            return new CardSsoProfileH15BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_sso_profile_h15 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSTATSE8: {
          if ("layout/card_stats_e8_0".equals(tag)) {
            return new CardStatsE8BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_stats_e8 is invalid. Received: " + tag);
        }
        // The three onboarding fragment layouts, 47 to 49, each need their own tag string. Sharing
        // a binding class between them is not possible through this switch.
        case  LAYOUT_FRAGMENTONBOARDINGDETAILPAGE: {
          if ("layout/fragment_onboarding_detail_page_0".equals(tag)) {
            return new FragmentOnboardingDetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGHTMLPAGE: {
          if ("layout/fragment_onboarding_html_page_0".equals(tag)) {
            return new FragmentOnboardingHtmlPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_html_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
          if ("layout/fragment_onboarding_page_0".equals(tag)) {
            return new FragmentOnboardingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
        }
        // This is the last case handled in this method. Its id of 50 is the ceiling that the
        // default branch below relies on when it hands larger ids away.
        case  LAYOUT_ITEMPARTNERLOCATIONSBUTTON: {
          if ("layout/item_partner_locations_button_0".equals(tag)) {
            return new ItemPartnerLocationsButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partner_locations_button is invalid. Received: " + tag);
        }
        default:
          // Layouts 51 and up are handled in the second lookup method
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the local id is 0. Inside the if, every path returns or throws, although
    // the default branch can itself return null from the second method.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. Null or empty input returns null.
   * For a known layout, the first view must carry a tag or a RuntimeException is thrown. Every
   * path that does not throw returns null, so this mapper never builds a binding from a view
   * array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array returns null instead of
    // raising an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so the set of ids treated as known is
    // identical in both methods.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected. The remaining views in the array are not checked, and
      // neither is the content of the tag, only whether it is null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both unknown ids and known ids with a tagged first view end here, so callers receive null
    // unless the null-tag check threw.
    return null;
  }

  /**
   * Reverse direction: takes a root-view tag string and returns the layout resource id for it,
   * using InnerLayoutIdLookup. It returns 0 for a null tag or for any tag this mapper does not
   * list. Touching the holder class here is what first fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps a null tag from being used as a map key, and gives the same 0 result
    // as a tag that is simply unknown.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/stat_text_0" returns R.layout.stat_text, and passing that to getDataBinder
    // reaches the case for local id 66. A tag with a different suffix, such as
    // "layout/stat_text_1", is absent from the map and yields null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing; converting a null Integer to int would throw.
    // Using 0 for "not found" matches the sentinel that INTERNAL_LAYOUT_ID_LOOKUP returns for
    // unknown resource ids.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its field name through InnerBrLookup. Ids 0 to 19 are defined.
   * Any other id, including negative ones, returns null because SparseArray.get yields null for
   * absent keys instead of throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 11 gives "player", 0 gives "_all", and 20 gives null. The first call loads
    // InnerBrLookup and runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on. Each call builds a new list holding three new
   * mapper instances. The data binding library's merged mapper adds mappers it has not seen
   * before, so layouts and ids from those modules resolve through them and not through this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper from the data binding library's base adapters comes first in the list. It is
    // built with its own no-argument constructor, like the other two.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next two entries are mappers of other modules, named by their full package paths. Their
    // layouts are not in this class's tables, so lookups for them rely on these entries.
    result.add(new com.dranotix.pres.sdk.v1.DataBinderMapperImpl());
    result.add(new com.belravel.customtabs.customtabtypes.DataBinderMapperImpl());
    return result;
  }

  /**
   * Second half of the single-view dispatch, covering local ids 51 to 68. The caller has already
   * rejected a null tag, so each case only compares strings. It has the same match-or-throw shape
   * as the first switch, and it returns null for any id without a case.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // There is no default branch. Any id without a case leaves the switch and reaches the null
    // return at the end.
    switch(internalId) {
      // The first case here is id 51. Together with getDataBinder's cases for 1 to 50, it means
      // every id in the lookup table has exactly one case across the two methods.
      case  LAYOUT_ITEMPARTNEROFFERBUTTON: {
        if ("layout/item_partner_offer_button_0".equals(tag)) {
          return new ItemPartnerOfferButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_offer_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNEROFFERMAPDETAIL: {
        if ("layout/item_partner_offer_map_detail_0".equals(tag)) {
          return new ItemPartnerOfferMapDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_offer_map_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERREMOVEBUTTON: {
        if ("layout/item_partner_remove_button_0".equals(tag)) {
          return new ItemPartnerRemoveButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_remove_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERSLIST: {
        if ("layout/item_partners_list_0".equals(tag)) {
          return new ItemPartnersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partners_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONCELL: {
        if ("layout/layout_sso_personalization_cell_0".equals(tag)) {
          return new LayoutSsoPersonalizationCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION: {
        if ("layout/layout_sso_personalization_selection_0".equals(tag)) {
          return new LayoutSsoPersonalizationSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOSIGNUP: {
        if ("layout/layout_sso_signup_0".equals(tag)) {
          return new LayoutSsoSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADERSPLAYERVIEW: {
        if ("layout/leaders_player_view_0".equals(tag)) {
          return new LeadersPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leaders_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIACAROUSELCARD: {
        if ("layout/media_carousel_card_0".equals(tag)) {
          return new MediaCarouselCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_carousel_card is invalid. Received: " + tag);
      }
      // partner_offer_redesign_page at 60 follows the same rule as every other case: only its
      // exact tag string builds PartnerOfferRedesignPageBindingImpl.
      case  LAYOUT_PARTNEROFFERREDESIGNPAGE: {
        if ("layout/partner_offer_redesign_page_0".equals(tag)) {
          return new PartnerOfferRedesignPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partner_offer_redesign_page is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONSOFFERBUTTON: {
        if ("layout/promotions_offer_button_0".equals(tag)) {
          return new PromotionsOfferButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_offer_button is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONSOFFERDETAILPAGE: {
        if ("layout/promotions_offer_detail_page_0".equals(tag)) {
          return new PromotionsOfferDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_offer_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLESTATSECTION: {
        if ("layout/simple_stat_section_0".equals(tag)) {
          return new SimpleStatSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_stat_section is invalid. Received: " + tag);
      }
      case  LAYOUT_SQUADLISTACTIVITY: {
        if ("layout/squad_list_activity_0".equals(tag)) {
          return new SquadListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for squad_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_STATHEADER: {
        if ("layout/stat_header_0".equals(tag)) {
          return new StatHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stat_header is invalid. Received: " + tag);
      }
      case  LAYOUT_STATTEXT: {
        if ("layout/stat_text_0".equals(tag)) {
          return new StatTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stat_text is invalid. Received: " + tag);
      }
      case  LAYOUT_STATTEXTHEADER: {
        if ("layout/stat_text_header_0".equals(tag)) {
          return new StatTextHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stat_text_header is invalid. Received: " + tag);
      }
      // This is the highest id, 68. A new layout whose name sorts after stm_hub_cards_header would
      // take 69 and need a case added in this method.
      case  LAYOUT_STMHUBCARDSHEADER: {
        if ("layout/stm_hub_cards_header_0".equals(tag)) {
          return new StmHubCardsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stm_hub_cards_header is invalid. Received: " + tag);
      }
    }
    // From getDataBinder only ids above 50 arrive here, and all of 51 to 68 have cases. So this
    // line is reached only by an id that has no case in this method.
    return null;
  }

  /**
   * Holder class for property names. Java initializes a nested class on first use, so its static
   * block runs on the first convertBrIdToString call and not when the outer class loads. It holds
   * 20 entries, keyed 0 to 19 in ASCII order of the names.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 20 equals the number of puts, so the array is filled without resizing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is "_all". It sorts first because '_' comes before every lowercase letter in ASCII,
      // which keeps the alphabetical numbering starting at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "additionalData");
      sKeys.put(2, "customTab");
      sKeys.put(3, "group");
      sKeys.put(4, "isInCarousel");
      sKeys.put(5, "item");
      sKeys.put(6, "linkedAccountsSize");
      sKeys.put(7, "loggedIn");
      sKeys.put(8, "member");
      sKeys.put(9, "offer");
      sKeys.put(10, "page");
      // Example of the lookup used by convertBrIdToString: id 11 resolves to "player", the name
      // stored for that key.
      sKeys.put(11, "player");
      sKeys.put(12, "point");
      sKeys.put(13, "promotion");
      sKeys.put(14, "slide");
      sKeys.put(15, "stat");
      sKeys.put(16, "statSection");
      sKeys.put(17, "style");
      sKeys.put(18, "tab");
      // "team" at 19 is the last id. An id of 20 or above has no entry and returns null from
      // convertBrIdToString.
      sKeys.put(19, "team");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId. It is loaded on the first getLayoutId
   * call. Its keys are the same strings the switch cases compare, so a renamed layout has to
   * change in both places to keep the round trip tag to id to binding intact.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 68, HashMap rounds its table up to 128 buckets, with a resize
     * threshold of 96 at the default load factor of 0.75. So the 68 entries are stored without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key is "layout/" plus the file name plus "_0", and each value is the resource id.
      // INTERNAL_LAYOUT_ID_LOOKUP then turns that id into local id 1 for activity_onboarding.
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_partner_offer_code_0", R.layout.activity_partner_offer_code);
      sKeys.put("layout/activity_partner_offer_detail_0", R.layout.activity_partner_offer_detail);
      sKeys.put("layout/afl_game_flow_score_view_0", R.layout.afl_game_flow_score_view);
      sKeys.put("layout/afl_player_bio_0", R.layout.afl_player_bio);
      sKeys.put("layout/afl_player_card_0", R.layout.afl_player_card);
      sKeys.put("layout/afl_player_media_fragment_0", R.layout.afl_player_media_fragment);
      sKeys.put("layout/afl_player_stats_fragment_0", R.layout.afl_player_stats_fragment);
      sKeys.put("layout/afl_team_activity_0", R.layout.afl_team_activity);
      sKeys.put("layout/afl_team_injury_player_0", R.layout.afl_team_injury_player);
      sKeys.put("layout/basic_player_header_view_0", R.layout.basic_player_header_view);
      sKeys.put("layout/basic_player_view_0", R.layout.basic_player_view);
      sKeys.put("layout/card_app_version_g54_0", R.layout.card_app_version_g54);
      sKeys.put("layout/card_article_text_size_picker_g58_0", R.layout.card_article_text_size_picker_g58);
      sKeys.put("layout/card_drives_d35_0", R.layout.card_drives_d35);
      sKeys.put("layout/card_event_h1_0", R.layout.card_event_h1);
      sKeys.put("layout/card_event_h1_copy_0", R.layout.card_event_h1_copy);
      sKeys.put("layout/card_event_h2_0", R.layout.card_event_h2);
      sKeys.put("layout/card_event_h4_0", R.layout.card_event_h4);
      sKeys.put("layout/card_event_h7_0", R.layout.card_event_h7);
      sKeys.put("layout/card_leaderboard_user_g37_0", R.layout.card_leaderboard_user_g37);
      sKeys.put("layout/card_media_a1_0", R.layout.card_media_a1);
      sKeys.put("layout/card_media_a11_0", R.layout.card_media_a11);
      sKeys.put("layout/card_media_a27_0", R.layout.card_media_a27);
      sKeys.put("layout/card_media_b1_0", R.layout.card_media_b1);
      sKeys.put("layout/card_media_b12_0", R.layout.card_media_b12);
      sKeys.put("layout/card_media_b13_0", R.layout.card_media_b13);
      sKeys.put("layout/card_media_b14_0", R.layout.card_media_b14);
      sKeys.put("layout/card_media_b15_0", R.layout.card_media_b15);
      sKeys.put("layout/card_media_b16_0", R.layout.card_media_b16);
      sKeys.put("layout/card_media_b17_0", R.layout.card_media_b17);
      sKeys.put("layout/card_media_b18_0", R.layout.card_media_b18);
      sKeys.put("layout/card_media_b19_0", R.layout.card_media_b19);
      sKeys.put("layout/card_media_b2_0", R.layout.card_media_b2);
      sKeys.put("layout/card_media_b20_0", R.layout.card_media_b20);
      sKeys.put("layout/card_media_b23_0", R.layout.card_media_b23);
      sKeys.put("layout/card_media_b24_0", R.layout.card_media_b24);
      sKeys.put("layout/card_media_b4_0", R.layout.card_media_b4);
      sKeys.put("layout/card_media_b6_0", R.layout.card_media_b6);
      sKeys.put("layout/card_media_b7_0", R.layout.card_media_b7);
      sKeys.put("layout/card_message_center_g56_0", R.layout.card_message_center_g56);
      sKeys.put("layout/card_picks_activity_g57_0", R.layout.card_picks_activity_g57);
      sKeys.put("layout/card_push_toggle_g55_0", R.layout.card_push_toggle_g55);
      sKeys.put("layout/card_sso_profile_h13_0", R.layout.card_sso_profile_h13);
      sKeys.put("layout/card_sso_profile_h15_0", R.layout.card_sso_profile_h15);
      sKeys.put("layout/card_stats_e8_0", R.layout.card_stats_e8);
      sKeys.put("layout/fragment_onboarding_detail_page_0", R.layout.fragment_onboarding_detail_page);
      sKeys.put("layout/fragment_onboarding_html_page_0", R.layout.fragment_onboarding_html_page);
      sKeys.put("layout/fragment_onboarding_page_0", R.layout.fragment_onboarding_page);
      sKeys.put("layout/item_partner_locations_button_0", R.layout.item_partner_locations_button);
      // Entries keep the same order as the constants, so this key,
      // "layout/item_partner_offer_button_0", pairs with local id 51, the first id handled by
      // internalGetViewDataBinding1.
      sKeys.put("layout/item_partner_offer_button_0", R.layout.item_partner_offer_button);
      sKeys.put("layout/item_partner_offer_map_detail_0", R.layout.item_partner_offer_map_detail);
      sKeys.put("layout/item_partner_remove_button_0", R.layout.item_partner_remove_button);
      sKeys.put("layout/item_partners_list_0", R.layout.item_partners_list);
      sKeys.put("layout/layout_sso_personalization_cell_0", R.layout.layout_sso_personalization_cell);
      sKeys.put("layout/layout_sso_personalization_selection_0", R.layout.layout_sso_personalization_selection);
      sKeys.put("layout/layout_sso_signup_0", R.layout.layout_sso_signup);
      sKeys.put("layout/leaders_player_view_0", R.layout.leaders_player_view);
      sKeys.put("layout/media_carousel_card_0", R.layout.media_carousel_card);
      sKeys.put("layout/partner_offer_redesign_page_0", R.layout.partner_offer_redesign_page);
      sKeys.put("layout/promotions_offer_button_0", R.layout.promotions_offer_button);
      sKeys.put("layout/promotions_offer_detail_page_0", R.layout.promotions_offer_detail_page);
      sKeys.put("layout/simple_stat_section_0", R.layout.simple_stat_section);
      sKeys.put("layout/squad_list_activity_0", R.layout.squad_list_activity);
      sKeys.put("layout/stat_header_0", R.layout.stat_header);
      sKeys.put("layout/stat_text_0", R.layout.stat_text);
      sKeys.put("layout/stat_text_header_0", R.layout.stat_text_header);
      // The last of 68 entries. Its count matches the constants, the SparseIntArray entries and
      // the switch cases, which is what lets every tag listed here resolve to a binding.
      sKeys.put("layout/stm_hub_cards_header_0", R.layout.stm_hub_cards_header);
    }
  }
}
