package com.valvolor.mhnavi.sql;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One searched place. The same name and address stored again replaces the old row, which gets a
 * new id and so moves to the top of the newest-first list.
 */
@Entity(tableName = "map_history", indices = {@Index(value = {"name", "address"}, unique = true)})
public class MapHistoryEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String address;
    private int type;
    private double lat;
    private double lon;

    public MapHistoryEntity() {
    }

    @Ignore
    public MapHistoryEntity(String name, String address, int type, double lat, double lon) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.lat = lat;
        this.lon = lon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
