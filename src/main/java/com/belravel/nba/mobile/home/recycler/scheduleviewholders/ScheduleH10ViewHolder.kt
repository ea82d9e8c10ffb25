/*
 * Fills an H10 game row from a ScheduleGameStats that is seen from one team's side. The team and
 * its opponent are first placed as home and away by game.home, then as left and right by
 * Config.useHomeTeamOnLeft. Names, logos and scores all follow that placement. The status line and
 * venue prefer the box score's values when one is given. Unlike the card holders here, it is a
 * plain RecyclerView.ViewHolder, filled by one call to populateGameData.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.afl.afl_port.android.R
import com.squareup.picasso.Picasso
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config

/**
 * The H10 game card of a schedule (card_schedule_h10): date, both teams with logos (the home team on the
 * left when Config.useHomeTeamOnLeft), the scores of a final or live game or else the start time, and the
 * venue. A box score, when given, supplies the latest time and venue.
 */
class ScheduleH10ViewHolder(itemView: View, private val leagueOverride: String?) : RecyclerView.ViewHolder(itemView) {
    private val date: TextView = itemView.findViewById(R.id.card_schedule_h10_date)
    private val leftName: TextView = itemView.findViewById(R.id.card_schedule_h10_left_name)
    private val rightName: TextView = itemView.findViewById(R.id.card_schedule_h10_right_name)
    private val leftLogo: ImageView = itemView.findViewById(R.id.card_schedule_h10_left_logo)
    private val rightLogo: ImageView = itemView.findViewById(R.id.card_schedule_h10_right_logo)
    private val leftScore: TextView = itemView.findViewById(R.id.card_schedule_h10_left_score)
    private val rightScore: TextView = itemView.findViewById(R.id.card_schedule_h10_right_score)
    private val status: TextView = itemView.findViewById(R.id.card_schedule_h10_status)
    private val venue: TextView = itemView.findViewById(R.id.card_schedule_h10_venue)

    fun populateGameData(game: ScheduleGameStats, boxScore: BoxScoreData?) {
        val context = itemView.context
        // text_date wins when it is not empty. Otherwise the date object is formatted, and with
        // neither the date is blank.
        date.text = if (!TextUtils.isEmpty(game.text_date)) game.text_date
            else game.dateObject?.let { DateFormatter.DATE_FORMATTER_SCHED_CAL_ACC.format(it) } ?: ""
        // Each side is a pair, with the full name at 0 and the tri-code at 1; the tri-code picks
        // the logo.
        val own = arrayOf(game.team?.fullName ?: "", game.team?.triCode ?: "")
        val opponent = arrayOf(game.opponent ?: "", game.opponentTriCode ?: "")
        // For example, an away game (home false) with the flag on puts the opponent on the left
        // and the team on the right.
        val home = if (game.home) own else opponent
        val away = if (game.home) opponent else own
        val left = if (Config.useHomeTeamOnLeft) home else away
        val right = if (Config.useHomeTeamOnLeft) away else home
        leftName.text = left[0]
        rightName.text = right[0]
        showLogo(leftLogo, left[1])
        showLogo(rightLogo, right[1])

        // Scores show only for final and current games. Other types hide both scores and show the
        // start time in the status instead.
        val scored = game.type == ScheduleGameStats.Type.FINAL || game.type == ScheduleGameStats.Type.CURRENT
        // Scores follow the same side rule as the names, so each score sits under its own team.
        leftScore.text = if (Config.useHomeTeamOnLeft) game.homeScore else game.awayScore
        rightScore.text = if (Config.useHomeTeamOnLeft) game.awayScore else game.homeScore
        leftScore.visibility = if (scored) View.VISIBLE else View.GONE
        rightScore.visibility = leftScore.visibility
        status.text = when (game.type) {
            // trim drops whitespace at the ends of the formatted text, for example when an
            // argument is empty.
            ScheduleGameStats.Type.FINAL -> context.getString(R.string.card_h10_final, game.wlt ?: "").trim()
            ScheduleGameStats.Type.CURRENT -> context.getString(R.string.card_h10_live, game.quarterShortHand ?: "", game.clock ?: "").trim()
            else -> boxScore?.time_formatted ?: game.time_formatted
        }
        // The box score's venue wins unless it is null, and an empty place hides the venue line.
        val place = boxScore?.venue ?: game.venue
        venue.text = place
        venue.visibility = if (TextUtils.isEmpty(place)) View.GONE else View.VISIBLE
    }

    private fun showLogo(view: ImageView, triCode: String) {
        // Any non-null leagueOverride uses that league's logo set, unlike BaseScheduleViewHolder,
        // which switches sets only for "AFLW".
        val url = if (leagueOverride != null) LogoFactory.logoUrlForLeague(leagueOverride, triCode, LogoFactory.BackgroundType.LIGHT)
            else LogoFactory.logoUrl(triCode, LogoFactory.BackgroundType.LIGHT)
        // With an empty URL nothing is loaded, and the view keeps its last image.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).noPlaceholder().into(view)
        }
    }
}
