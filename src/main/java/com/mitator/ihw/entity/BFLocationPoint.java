/*
 * Sugar ORM record for one location sample: time, integer longitude and latitude, two identifiers,
 * direction and speed. SugarRecord supplies the id and the persistence. The two static helpers
 * build where clauses on the table Sugar derives from this class, counting rows by GPS_TIME and
 * deleting rows by id.
 */
package com.mitator.ihw.entity;

import com.orm.SugarRecord;

public class BFLocationPoint extends SugarRecord {
    /**
     * Sugar maps camelCase fields to upper snake-case columns, so gpsTime is stored as GPS_TIME,
     * which countByGpsTime queries.
     */
    private Long gpsTime;
    private Integer lng;
    private Integer lat;

    private String temId;
    private String devId;

    private Integer direction;
    private Integer speed;


    /**
     * Sugar needs the no-argument constructor to rebuild records from query results.
     */
    public BFLocationPoint() {
    }

    public BFLocationPoint(Long gpsTime, Integer lng, Integer lat, String temId, String devId, Integer direction, Integer speed) {
        this.gpsTime = gpsTime;
        this.lng = lng;
        this.lat = lat;
        this.temId = temId;
        this.devId = devId;
        this.direction = direction;
        this.speed = speed;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(Long gpsTime) {
        this.gpsTime = gpsTime;
    }


    public String getTemId() {
        return temId;
    }

    public void setTemId(String temId) {
        this.temId = temId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }


    public Integer getLng() {
        return lng;
    }

    public void setLng(Integer lng) {
        this.lng = lng;
    }

    public Integer getLat() {
        return lat;
    }

    public void setLat(Integer lat) {
        this.lat = lat;
    }



    /**
     * The time is bound as a string to the single placeholder. For example, "1700000000" counts
     * the rows whose GPS_TIME equals that value, and 0 means none are stored.
     */
    public static long countByGpsTime(String gpsTime) {
        return BFLocationPoint.count(BFLocationPoint.class, " GPS_TIME = ? ", new String[]{gpsTime});
    }

    /**
     * The clause has one placeholder, so the array supplies one id. For example, {"42"} deletes
     * the row whose id is 42.
     */
    public static void deleteByIds(String[] id){
        BFLocationPoint.deleteAll(BFLocationPoint.class, " id = ? ", id);
    }
}
