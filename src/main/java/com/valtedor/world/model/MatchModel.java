/*
 * Holds one match as plain strings, with the league fields carried on the match itself instead of
 * in a separate league object. Nothing is parsed or checked. Numeric-looking values such as
 * totalOdds, cost and paid stay text, and any setter accepts null, so every reader has to convert
 * and null-check them itself.
 */
package com.valtedor.world.model;

/**
 * One match of the match list, with its league.
 */
public class MatchModel {

    /**
     * The league id, name and country are repeated on every match of that league.
     */
    private String leagueId;
    private String leagueName;
    private String country;
    private String matchId;
    /**
     * date and time are stored apart and unparsed, so combining or ordering them is left to the
     * reader.
     */
    private String date;
    private String time;
    private String totalOdds;
    private String home;
    private String away;
    private String homeId;
    private String awayId;
    /**
     * The flags are stored exactly as set; nothing here turns them into URLs.
     */
    private String homeFlag;
    private String awayFlag;
    private String paid;
    private String cost;
    /**
     * Not derived from cost: the two are set separately, so changing cost leaves costFormatted
     * unchanged unless it is set as well.
     */
    private String costFormatted;
    private String stats;

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalOdds() {
        return totalOdds;
    }

    public void setTotalOdds(String totalOdds) {
        this.totalOdds = totalOdds;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getHomeFlag() {
        return homeFlag;
    }

    public void setHomeFlag(String homeFlag) {
        this.homeFlag = homeFlag;
    }

    public String getAwayFlag() {
        return awayFlag;
    }

    public void setAwayFlag(String awayFlag) {
        this.awayFlag = awayFlag;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCostFormatted() {
        return costFormatted;
    }

    public void setCostFormatted(String costFormatted) {
        this.costFormatted = costFormatted;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }
}
