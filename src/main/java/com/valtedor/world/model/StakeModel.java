/*
 * Holds one pick as plain strings, filled field by field through setters, with no constructor
 * arguments, parsing or checks. One object carries both the match (home, away, their flags, date,
 * time) and the chosen side (team, flag), along with balance and tips. Any setter accepts null,
 * and readers must parse any numeric text themselves.
 */
package com.valtedor.world.model;

/**
 * A pick on a match: the option shown on the pick option screen, then the stake the member places on it.
 */
public class StakeModel {

    /**
     * id and no are independent strings; nothing here ties one to the other.
     */
    private String id;
    private String no;
    private String home;
    private String away;
    private String homeFlag;
    private String awayFlag;
    /**
     * team and flag are set apart from home, away and their flags; nothing checks that team names
     * one of the two sides or that flag matches it.
     */
    private String team;
    private String flag;
    private String date;
    private String time;
    /**
     * hpoint, han, at, e and u are opaque strings, returned exactly as they were set.
     */
    private String hpoint;
    private String han;
    private String at;
    private String e;
    private String u;
    private String allInValue;
    /**
     * Text, not a number: any comparison with a stake must first parse it in the reader, and a
     * null or non-numeric value has to be handled there.
     */
    private String balance;
    private String tips;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public String getHpoint() {
        return hpoint;
    }

    public void setHpoint(String hpoint) {
        this.hpoint = hpoint;
    }

    public String getHan() {
        return han;
    }

    public void setHan(String han) {
        this.han = han;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setAllInValue(String allInValue) {
        this.allInValue = allInValue;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
