// Stand-in for the account library (zed.accountlib.com): a country calling code and its country name.
package zed.accountlib.com.bean;

/**
 * One entry of the country list: the calling code as written in the list (for example "+44") and
 * the country name.
 */
public class AreaCodeBean {

    private final String code;
    private final String name;

    public AreaCodeBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
