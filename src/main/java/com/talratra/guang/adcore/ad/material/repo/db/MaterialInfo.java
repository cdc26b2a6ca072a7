package com.talratra.guang.adcore.ad.material.repo.db;

/** A shown ad material as the material store keeps it (a row): its session, source, request and placement, and when. */
public class MaterialInfo {
    public int id;
    public String sessionId;
    public String sourceId;
    public String requestId;
    public String placementId;
    public long insertTime;
    public long insertDayInYear;

    public String getRequestId() {
        return requestId;
    }
}
