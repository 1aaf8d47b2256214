/*
 * Appends a HomeBean built from an image resource and an index to the given list.
 */
package homedata;

import java.util.List;

import bean.HomeBean;

public class HomeBeanUtils {

    public static void addBean(int imageRes, int index, List<HomeBean> list) {
        list.add(new HomeBean(imageRes, index));
    }
}
