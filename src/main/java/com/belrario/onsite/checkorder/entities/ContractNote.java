/*
 * Carries one deal record checked for linking: a canConnect code with a reason text, deal details
 * stored as Strings, the registering agent and a list of Clients. All fields use plain get/set
 * with no validation or derivation.
 */
package com.belrario.onsite.checkorder.entities;

import java.util.List;

/**
 * 成交单
 */
public class ContractNote {
    /**
     * Defaults to 0 until set, which is the first code in the list beside it.
     */
    private int canConnect;    //0 不可关联 1 可关联 2 手机号不匹配需确认
    private String massage;    //不可关联的原因
    private String projectName;
    /**
     * Kept as a String here, unlike the double amount in CommonOrderDetailBean, so any arithmetic
     * needs parsing first.
     */
    private String dealAmount;    //成交总价
    private String dealTime;    //成交时间
    private String dealPrototype;    //成交户型
    private String agentName;    //登记人
    private String agentDept;    //登记部门
    /**
     * Null until set, and the getter returns the stored list itself, not a copy.
     */
    private List<Clients> clients;

    public int getCanConnect() {
        return canConnect;
    }

    public void setCanConnect(int canConnect) {
        this.canConnect = canConnect;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealPrototype() {
        return dealPrototype;
    }

    public void setDealPrototype(String dealPrototype) {
        this.dealPrototype = dealPrototype;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentDept() {
        return agentDept;
    }

    public void setAgentDept(String agentDept) {
        this.agentDept = agentDept;
    }

    public List<Clients> getClients() {
        return clients;
    }

    public void setClients(List<Clients> clients) {
        this.clients = clients;
    }
}
