// Stand-in for the maker's API library entry point (remote services); only the body
// segmentation service is used.
package stark.common.apis;

public class ApiManager {

    private static final HumanApi HUMAN_API = new HumanApi();

    public static HumanApi humanApi() {
        return HUMAN_API;
    }
}
