/*
 * Holds constant request addresses, each built by appending an endpoint path to one shared base
 * string. It also holds separate bases for web views and images, a version tag and two shared
 * lists.
 */
package http;

import bean.Buy_Bean;

import java.util.ArrayList;
import java.util.List;

public class URLStatics {
    public static final String VERSION_CODE = "v1.2.7";
    public static final String HRADER_ = "https://www.usedcars.example/api/";
    public static final String HRADER_WEBVIEW = "https://www.usedcars.example/hm-mobile/view";
    public static final String HRADER_IMAGE = "https://www.usedcars.example";
    /**
     * Each endpoint is concatenated at class initialization, so editing HRADER_ changes every one
     * of them.
     */
    public static final String LGINNG = HRADER_ + "api/member/login";
    public static final String WXLGINNG = HRADER_ + "api/member/otherLogin";
    public static final String LGINNG_BUS = HRADER_ + "api/business/appLogin";
    public static final String PINGPAI = HRADER_ + "api/brand/all/list";
    public static final String PINGPAIHOST = HRADER_ + "api/brand/hot/list";
    public static final String BUYCAR = HRADER_ + "api/used/car/buy/list";
    public static final String HELP = HRADER_ + "/app/usinghelp";
    public static final String CHANGE = HRADER_ + "api/used/car/all/selectItem";
    public static final String PRICE = HRADER_ + "api/sys/dict/detail/data/code";
    public static final String HOT_BUYCAR = HRADER_ + "api/used/car/hot/word";
    /**
     * LATER is a bare suffix with no base attached.
     */
    public static final String LATER = ".json";
    public static final String updatePwd=HRADER_+"api/member/updatePwd";
    public static final String PHONE=HRADER_+"api/member/mobileLogin";
    public static final String CODE=HRADER_+"api/member/sendCode";
    public static final String LOADING=HRADER_+"api/images/list";
    /**
     * The references are final, but the lists are mutable and statically shared. Entries added or
     * cleared anywhere are seen by every reader.
     */
    public static final List<Buy_Bean> list = new ArrayList<Buy_Bean>();
    public static final List<Buy_Bean> seekbarlist = new ArrayList<Buy_Bean>();
}
