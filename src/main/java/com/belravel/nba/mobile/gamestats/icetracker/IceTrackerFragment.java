/*
 * Shows a game's shots and goals as icons on a rink image, with team and period filter buttons and
 * a shot-count and average-distance line beneath it. Loading goes through RxLoadingFragment, which
 * is given a loading-path string and the game id from the fragment arguments and delivers an
 * IcetrackerData to onDataAvailable. onCreateView finds the views and sets the default filters,
 * and onDataAvailable then uses those views to label the teams, draw one icon per event and reveal
 * the layout. Each filter click rebuilds the selected team and period sets from the buttons'
 * selected states. restrictIcons then reapplies those sets to the shared icon map and recomputes
 * the stats text.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.nba.mobile.gamestats.icetracker.data.IceTrackerEvent;
import com.belravel.nba.mobile.gamestats.icetracker.data.IceTrackerEvent.Period;
import com.belravel.nba.mobile.gamestats.icetracker.data.IceTrackerEvent.Team;
import com.belravel.nba.mobile.gamestats.icetracker.data.IceTrackerEvent.Type;
import com.belravel.nba.mobile.gamestats.icetracker.data.IcetrackerData;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Data type for the base loader is IcetrackerData, and this fragment is its own click listener for
 * the filter buttons.
 */
public class IceTrackerFragment extends RxLoadingFragment<IcetrackerData> implements View.OnClickListener {

    /**
     * Builds the fragment with the game id stored under "GAME_ID", the key later read by
     * getLoadingIdObservable and getAnalyticsMinorString.
     */
    public static Fragment newInstance(String game_id) {
        Bundle b = new Bundle();
        b.putSerializable("GAME_ID", game_id);
        IceTrackerFragment iceTrackerFragment = new IceTrackerFragment();
        iceTrackerFragment.setArguments(b);
        return iceTrackerFragment;
    }

    /**
     * Filled lazily from the arguments, either when the loader asks for its id or when analytics
     * asks first.
     */
    private String gameId;
    protected IcetrackerData dataIcetracker;
    private View rootView;
    private TextView buttonAwayText, buttonHomeText, buttonFirstText, buttonSecondText, buttonThirdText, buttonOTText;
    private View buttonAway, buttonHome, buttonFirst, buttonSecond, buttonThird, buttonOT;

    private TextView buttonShotsText, buttonHitsText, buttonPenaltiesText;
    private View buttonShots, buttonHits, buttonPenalties;

    /**
     * Pairs each loaded event with the icon drawn for it, so filters can flip visibility without
     * re-adding icons; null when the last load gave no data.
     */
    private Map<IceTrackerEvent, AbsoluteIconView.Icon> icons;
    private AbsoluteIconView rink;

    /*
     * Filters
     */
    private boolean homeSelected = true;
    /**
     * Filter state read by restrictIcons; the team and period sets are rebuilt from the buttons on
     * every filter click.
     */
    private Set<Team> selectedTeams;
    private Set<Period> selectedPeriods;
    /**
     * Only ever set to SHOT here, and restrictIcons also treats GOAL events as matching a SHOT
     * filter.
     */
    private Type selectedType;

    /*
     * Inherited methods
     */
    @Override
    protected Class<IcetrackerData> getClazz() {
        return IcetrackerData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the resource lookup until the observable is subscribed, when the
        // fragment can resolve strings.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_GAMETRACKER_ICETRACKER);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Also caches the id in gameId, so a later analytics call reuses it instead of
                // reading the arguments again.
                Bundle savedArgs = getArguments();
                gameId = savedArgs.getString("GAME_ID");
                return gameId;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Selection defaults
        selectedType = Type.SHOT;
        // Defaults show only the client team, with every period (overtime included) selected.
        selectedTeams = new HashSet<Team>();
        selectedTeams.add(Team.CLIENT);
        selectedPeriods = new HashSet<Period>();
        selectedPeriods.add(Period.ONE);
        selectedPeriods.add(Period.TWO);
        selectedPeriods.add(Period.THREE);
        selectedPeriods.add(Period.OT);

        //Load the view and defaults
        rootView = inflater.inflate(R.layout.icetracker_activity, container, false);
        // Kept hidden until onDataAvailable has data to show, so the empty layout never appears.
        rootView.setVisibility(View.INVISIBLE);


        /*
         * Team selection
         */
        buttonHome = rootView.findViewById(R.id.icetracker_button_away);
        buttonHomeText = buttonHome.findViewById(R.id.button_page_seg2_l_text);
        buttonHome.setOnClickListener(this);

        buttonAway = rootView.findViewById(R.id.icetracker_button_home);
        buttonAwayText = buttonAway.findViewById(R.id.button_page_seg2_r_text);
        buttonAway.setOnClickListener(this);

        // Ordered map, so the accessibility list is built with the period buttons in insertion
        // order: 1, 2, 3, OT.
        LinkedHashMap<View, String> periodViewMap = new LinkedHashMap<>();

        /*
         * Period selection
         */
        buttonFirst = rootView.findViewById(R.id.icetracker_button_first);
        buttonFirstText = buttonFirst.findViewById(R.id.button_page_seg4_l_text);
        buttonFirstText.setText(getResources().getString(R.string._1));
        buttonFirst.setOnClickListener(this);

        AccessibilityHelper.setCustomAccessibilityNodeInfo(buttonFirst, null,
                getString(R.string.acc_select_action), false);
        // The label is read back after setText, so the accessibility entry matches the text shown
        // on the button.
        periodViewMap.put(buttonFirst, buttonFirstText.getText().toString());

        buttonSecond = rootView.findViewById(R.id.icetracker_button_second);
        buttonSecondText = buttonSecond.findViewById(R.id.button_page_seg4_c_text);
        buttonSecondText.setText(getResources().getString(R.string._2));
        buttonSecond.setOnClickListener(this);

        AccessibilityHelper.setCustomAccessibilityNodeInfo(buttonSecond, null,
                getString(R.string.acc_select_action), false);
        periodViewMap.put(buttonSecond, buttonSecondText.getText().toString());

        buttonThird = rootView.findViewById(R.id.icetracker_button_third);
        buttonThirdText = buttonThird.findViewById(R.id.button_page_seg4_c_text);
        buttonThirdText.setText(getResources().getString(R.string._3));
        buttonThird.setOnClickListener(this);

        AccessibilityHelper.setCustomAccessibilityNodeInfo(buttonThird, null,
                getString(R.string.acc_select_action), false);
        periodViewMap.put(buttonThird, buttonThirdText.getText().toString());

        buttonOT = rootView.findViewById(R.id.icetracker_button_ot);
        buttonOTText = buttonOT.findViewById(R.id.button_page_seg4_r_text);
        buttonOTText.setText(getResources().getString(R.string._OT));
        buttonOT.setOnClickListener(this);

        AccessibilityHelper.setCustomAccessibilityNodeInfo(buttonOT, null,
                getString(R.string.acc_select_action), false);
        periodViewMap.put(buttonOT, buttonOTText.getText().toString());

        AccessibilityHelper.createAccessibilityList(getString(R.string.acc_period_button), periodViewMap);
        periodViewMap.clear();

        /*
         * Shot/Goal Icons
         */
        rink = rootView.findViewById(R.id.icetracker_rink);
        rink.setContentDescription(getString(R.string.acc_shots_showing_on_the_playground));
        AccessibilityHelper.setRoleDescription(rink, getString(R.string.acc_view_role_type_image));

        return rootView;
    }

    @Override
    protected void onDataAvailable(IcetrackerData dataIcetracker) {
        // Assigned before the null check, so a null load leaves the field null, and the icons of
        // an earlier load are dropped with it, so a filter click has nothing to restrict. The early
        // return also keeps the view invisible, since populateState would dereference the data.
        this.dataIcetracker = dataIcetracker;
        // Returning early also skips populateState, which reads dataIcetracker.hasOT.
        if(dataIcetracker == null){
            icons = null;
            return;
        }
        /*
         * Set the team names, UI, icons etc
         */
        if (this.dataIcetracker.otherTeam.mascot != null) {
            buttonAwayText.setText(this.dataIcetracker.otherTeam.mascot.toUpperCase());
        } else {
            buttonAwayText.setText(this.dataIcetracker.otherTeam.name);
        }

        if (this.dataIcetracker.clientTeam.mascot != null) {
            buttonHomeText.setText(this.dataIcetracker.clientTeam.mascot.toUpperCase());
        } else {
            buttonHomeText.setText(this.dataIcetracker.clientTeam.name);
        }

        LinkedHashMap<View, String> mapTabs = new LinkedHashMap<>();

        // The two trailing arguments give the button's position in the group, 1 of 2 here and 2 of
        // 2 for the other team button.
        buttonHome.setContentDescription(getString(R.string.acc_shot_tracker_team_button,
                buttonHomeText.getText(), 1, 2));
        AccessibilityHelper.setCustomAccessibilityNodeInfo(buttonHome, null,
                getString(R.string.acc_select_action), false);
        mapTabs.put(buttonHome, buttonHomeText.getText().toString());

        buttonAway.setContentDescription(getString(R.string.acc_shot_tracker_team_button,
                buttonAwayText.getText(), 2, 2));
        AccessibilityHelper.setCustomAccessibilityNodeInfo(buttonAway, null,
                getString(R.string.acc_select_action), false);
        mapTabs.put(buttonAway, buttonAwayText.getText().toString());

        AccessibilityHelper.createAccessibilityList(getString(R.string.acc_team_button), mapTabs);
        mapTabs.clear();

        // Posted so it runs after layout, when the court image has a measured size (measured sizes
        // are zero before layout); the rink is then given exactly that width and height.
        rink.post(new Runnable() {
            @Override
            public void run() {
                ImageView court = rootView.findViewById(R.id.st_shot_court_image);

                int iconViewWidth = court.getMeasuredWidth();
                int iconViewHeight = court.getMeasuredHeight();
                rink.setLayoutParams(new RelativeLayout.LayoutParams(iconViewWidth, iconViewHeight));
            }
        });
        // populateState must come before populateIcons, because restrictIcons reads
        // buttonHome.isSelected() to choose which team's stats to sum.
        populateState();
        populateIcons();
        rootView.setVisibility(View.VISIBLE);
    }



    /**
     * Copies the filter fields onto the buttons' selected states; without overtime data the OT
     * button and label are disabled and shown unselected.
     */
    private void populateState() {
        buttonAway.setSelected(!homeSelected);
        buttonHome.setSelected(homeSelected);

        buttonFirst.setSelected(selectedPeriods.contains(Period.ONE));
        buttonSecond.setSelected(selectedPeriods.contains(Period.TWO));
        buttonThird.setSelected(selectedPeriods.contains(Period.THREE));
        if (dataIcetracker.hasOT) {
            buttonOT.setEnabled(true);
            buttonOTText.setEnabled(true);
            buttonOT.setSelected(selectedPeriods.contains(Period.OT));
        } else {
            buttonOT.setEnabled(false);
            buttonOTText.setEnabled(false);
            buttonOT.setSelected(false);
        }
    }

    /**
     * Draws the icons on the rink
     */
    private void populateIcons() {
        // Clears the rink and starts a new map, so icons from an earlier load are neither drawn
        // nor filtered.
        rink.clearIcons();
        icons = new HashMap<>();

        for (IceTrackerEvent event : dataIcetracker.events) {
            boolean isGoal = event.type == Type.GOAL;
            boolean isClient = event.team == Team.CLIENT;

            //MOB = mobile
            int icon = R.drawable.tracker_shot_mob; //non-goals are same for every team
            if (isGoal) {
                icon = R.drawable.tracker_goal_mob;
            }
            AbsoluteIconView.Icon i = rink.addIcon(icon, event.y, event.x * 2);
            icons.put(event, i);
        }

        // Applies the current filters straight away, so a fresh load shows only the icons the
        // buttons allow.
        restrictIcons();
    }


    /**
     * An icon stays visible only if its team and period are in the selected sets and its type
     * matches. For example, with the defaults a CLIENT GOAL in period TWO is visible, because the
     * SHOT filter also admits goals, while an OTHER event is hidden.
     */
    private void restrictIcons() {
        if (icons == null) {
            return;
        }
        for (Entry<IceTrackerEvent, AbsoluteIconView.Icon> e : icons.entrySet()) {

            AbsoluteIconView.Icon ic = e.getValue();
            boolean restrictVisibility = true;
            //Team check
            restrictVisibility &= selectedTeams.contains(e.getKey().team);

            //Period check
            restrictVisibility &= selectedPeriods.contains(e.getKey().period);

            //Type check
            restrictVisibility &= selectedType == e.getKey().type || (selectedType == Type.SHOT && e.getKey().type == Type.GOAL);

            ic.visible = restrictVisibility;
        }

        //Update stats
        int shotCount = 0;
        float shotDistance = 0;
        // The stats follow the home button's selected state rather than selectedTeams, summing the
        // per-period home fields when it is selected and the away fields otherwise.
        if (buttonHome.isSelected()) {
            if (selectedPeriods.contains(Period.ONE)) {
                shotCount += dataIcetracker.shots1H;
                shotDistance += dataIcetracker.shotDist1H;
            }
            if (selectedPeriods.contains(Period.TWO)) {
                shotCount += dataIcetracker.shots2H;
                shotDistance += dataIcetracker.shotDist2H;
            }
            if (selectedPeriods.contains(Period.THREE)) {
                shotCount += dataIcetracker.shots3H;
                shotDistance += dataIcetracker.shotDist3H;
            }
            if (selectedPeriods.contains(Period.OT)) {
                shotCount += dataIcetracker.shotsOH;
                shotDistance += dataIcetracker.shotDistOH;
            }
        } else {
            if (selectedPeriods.contains(Period.ONE)) {
                shotCount += dataIcetracker.shots1A;
                shotDistance += dataIcetracker.shotDist1A;
            }
            if (selectedPeriods.contains(Period.TWO)) {
                shotCount += dataIcetracker.shots2A;
                shotDistance += dataIcetracker.shotDist2A;
            }
            if (selectedPeriods.contains(Period.THREE)) {
                shotCount += dataIcetracker.shots3A;
                shotDistance += dataIcetracker.shotDist3A;
            }
            if (selectedPeriods.contains(Period.OT)) {
                shotCount += dataIcetracker.shotsOA;
                shotDistance += dataIcetracker.shotDistOA;
            }
        }

        String statsString = "";
        // The count check avoids dividing by zero; with no shots in the selected periods the stats
        // line is left empty. The distance fields are summed and then divided by the count, so
        // they act as per-period totals.
        if (shotCount > 0) {
            statsString += shotCount + " SHOTS";
            // Example: 10 shots with a total distance of 300 gives an average of 30.0 ft, and in
            // metric 30 × 0.3048 = 9.144, shown as "9.1 meters".
            shotDistance /= shotCount;
            if (Config.USE_METRIC) {
                shotDistance = shotDistance * 0.3048f;
            }
            if (shotDistance > 0) {
                // "%.01f" keeps one decimal place and formats with the device's default locale.
                statsString += " - AVG DISTANCE " + String.format("%.01f", shotDistance);
                if (Config.USE_METRIC) {
                    statsString += " meters";
                } else {
                    statsString += " ft";
                }
            }
        }

        TextView statsText = rootView.findViewById(R.id.icetracker_shot_stats);
        statsText.setText(statsString);

        // Icon visibility was changed by setting fields on the Icon objects, so the rink is asked
        // to redraw to show the new state.
        rink.postInvalidate();
    }


    @Override
    public void onClick(View v) {
        // Clicks from views other than the six filter buttons are ignored.
        if (isRestrictButton(v)) {
            toggleButtonClicked(v);
        }
    }

    private boolean isRestrictButton(View v) {
        return v.equals(buttonAway) || v.equals(buttonHome) || v.equals(buttonFirst) || v.equals(buttonSecond) || v.equals(buttonThird) || v.equals(buttonOT);
    }

    private void toggleButtonClicked(View v) {
        //Team toggle
        if (v.equals(buttonHome) && !buttonHome.isSelected()) {
            homeSelected = true;
            buttonHome.setSelected(true);
            buttonAway.setSelected(false);
        } else if (v.equals(buttonAway)) {
            homeSelected = false;
            buttonHome.setSelected(false);
            buttonAway.setSelected(true);
        }
        //Other button toggle
        else if (v.equals(buttonFirst) || v.equals(buttonSecond) || v.equals(buttonThird) || v.equals(buttonOT)) {
            v.setSelected(!v.isSelected());
        }
        // Runs after every filter click, even when nothing changed, so the sets and the rink
        // always match the buttons.
        updateSelections();
    }

    private void updateSelections() {
        // Fresh sets are built from the buttons' selected states, which makes those states the
        // only source of the filters after the first click.
        selectedTeams = new HashSet<>();
        if (buttonAway.isSelected()) {
            selectedTeams.add(Team.OTHER);
        }
        if (buttonHome.isSelected()) {
            selectedTeams.add(Team.CLIENT);
        }

        selectedPeriods = new HashSet<>();
        if(buttonFirst.isSelected()) {
            selectedPeriods.add(Period.ONE);
        }
        if(buttonSecond.isSelected()) {
            selectedPeriods.add(Period.TWO);
        }
        if(buttonThird.isSelected()) {
            selectedPeriods.add(Period.THREE);
        }
        if(buttonOT.isSelected()) {
            selectedPeriods.add(Period.OT);
        }
        restrictIcons();
    }

    @Override
    public String getAnalyticsMinorString(){
        // Falls back to the arguments when analytics is queried before the loader has read the id;
        // with no arguments the method returns whatever gameId holds, which may be null.
        if(TextUtils.isEmpty(gameId)){
            Bundle savedArgs = getArguments();
            if(savedArgs != null){
                gameId = savedArgs.getString("GAME_ID");
            }
        }
        return gameId;
    }

    @Override
    public int getAnalyticsMajorResource(){
        // Fixed major analytics label for this screen, independent of the game shown.
        return R.string.analytics_res_major_gt_ice;
    }
}
