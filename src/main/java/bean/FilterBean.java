/*
 * Holds one filter row: its label, its preview drawable and whether it is the selected row.
 */
package bean;

public class FilterBean {
    public String name;
    public int imageRes;
    public boolean selected;

    public FilterBean(String name, int imageRes, boolean selected) {
        this.name = name;
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
