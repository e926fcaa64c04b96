/*
 * Serializable bean holding one weather lookup result: coordinates, a list of conditions, main
 * readings, wind, clouds, sys data and scalar values kept as strings. Each field has a plain
 * getter and setter with no validation or copying. Java serialization of a populated instance
 * succeeds only if the Coord, Main, Wind, Clouds, Sys and WeatherCondition objects it holds are
 * Serializable too.
 */
package com.s9.launcher.theme.dialogs;

import java.io.Serializable;
import java.util.ArrayList;

public class WeatherResponse implements Serializable {


    private Coord coord;
    private ArrayList<WeatherCondition> weather;
    private String base;
    private Main main;
    private String visibility;
    private Wind wind;
    private Clouds clouds;
    /**
     * dt, sys, id, name and cod are package-private, unlike the fields above. Classes in this
     * package can therefore read and write them directly, bypassing the accessors.
     */
    String dt;
    Sys sys;
    String id;
    String name;
    String cod;


    public String getBase() {
        return base;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public String getCod() {
        return cod;
    }

    public Coord getCoord() {
        return coord;
    }

    public String getDt() {
        return dt;
    }

    public String getId() {
        return id;
    }

    public Main getMain() {
        return main;
    }

    public String getName() {
        return name;
    }

    public Sys getSys() {
        return sys;
    }

    public String getVisibility() {
        return visibility;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object. It is null
     * until setWeather is called.
     */
    public ArrayList<WeatherCondition> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setClouds(Clouds clouds) {
        this.clouds = clouds;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCoord(Coord coord) {
        this.coord = coord;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMain(Main main) {
        this.main = main;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSys(Sys sys) {
        this.sys = sys;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setWeather(ArrayList<WeatherCondition> weather) {
        this.weather = weather;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }


}
