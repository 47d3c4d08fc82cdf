/*
 * Holds one customer search result: the customer's name, mobile number and current stage. The
 * stage arrives as a nested value and name pair, and both parts are kept as strings.
 */
package com.belrario.onsite.main.entities;

/**
 * 客户搜索结果（customer/search）：客户姓名、电话，以及所处阶段 fullStatus
 * （0-4 报备，11-14 带看，21-23 订单，31-34 退款）
 */
public class SearchListBean {
    private String customerName;
    private String customerMobile;
    /**
     * The stage is null until it is set. Callers must check it before reading its value or name.
     */
    private FullStatusEntity fullStatus;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public FullStatusEntity getFullStatus() {
        return fullStatus;
    }

    public void setFullStatus(FullStatusEntity fullStatus) {
        this.fullStatus = fullStatus;
    }

    /**
     * Stage pair: value holds the stage code as a string and name holds its display text. Neither
     * is parsed or checked here.
     */
    public static class FullStatusEntity {
        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
