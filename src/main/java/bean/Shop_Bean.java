/*
 * Holds the price-option reply: a success flag and a list of k/v pairs.
 */
package bean;

import java.util.List;

/**
 * The price options: {success, data:[{k, v}]}, k being "min-max".
 */
public class Shop_Bean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Splitting k on "-" gives the two bounds, e.g. "5-10" gives 5 and 10; v is the text shown
         * for the option.
         */
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
