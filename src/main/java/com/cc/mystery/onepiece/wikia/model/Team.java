/*
 * Holds one team record from JSON with the keys team_id, team_name, team_url and team_info.
 */
package com.cc.mystery.onepiece.wikia.model;

import org.json.JSONObject;

public class Team {
    private int teamId;
    private String teamName, teamUrl,  teamInfo;

    /**
     * A null object throws NullPointerException; missing keys give 0 or an empty string through
     * optInt and optString.
     */
    public static Team fromJson(JSONObject jsonObject) {
        Team team = new Team();
        team.setTeamId (jsonObject.optInt ("team_id"));
        team.setTeamName (jsonObject.optString ("team_name"));
        team.setTeamUrl (jsonObject.optString ("team_url"));
        team.setTeamInfo (jsonObject.optString ("team_info"));
        return team;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamUrl() {
        return teamUrl;
    }

    public void setTeamUrl(String teamUrl) {
        this.teamUrl = teamUrl;
    }

    public String getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(String teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * Unlike fromJson, accepts null, which leaves teamId at 0 and the strings null.
     */
    public Team(JSONObject jsonObject) {
        if(jsonObject != null)
        {
            this.teamId = jsonObject.optInt ("team_id");
            this.teamName = jsonObject.optString ("team_name");
            this.teamUrl = jsonObject.optString ("team_url");
            this.teamInfo = jsonObject.optString ("team_info");
        }
    }

    /**
     * Used by fromJson, which fills the fields through the setters.
     */
    public Team() {
    }
}
