/*
 * Wrapper that packs a list of BFLocationPoint records as one GPS batch for the server. The list
 * stays null until setGpsList is called.
 */
package com.mitator.ihw.model;

import com.mitator.ihw.entity.BFLocationPoint;

import java.util.List;

/**
 * 传输给服务器的GPS打包类型
 */
public class GPSTransVO {
    private static final long serialVersionUID = 1L;
    private List<BFLocationPoint> gpsList;

    public GPSTransVO(){}

    public List<BFLocationPoint> getGpsList()   {   return gpsList; }
    public void setGpsList(List<BFLocationPoint> gpslist)   {  this.gpsList= gpslist;  }
}
