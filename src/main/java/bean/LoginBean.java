/*
 * Holds a parsed login reply; only the data object is mapped, carrying the app token, phone, user
 * type and user name.
 */
package bean;

/**
 * A login reply: {status, data:{appToken, phone, userType, userName}}.
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appToken;
        private String phone;
        /**
         * 1 member, 2 merchant.
         */
        private int userType;
        private String userName;

        public String getAppToken() {
            return appToken;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the raw number; an int field that is never set stays 0, which is neither of the
         * documented values.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
