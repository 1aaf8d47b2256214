/*
 * Pairs a file path with a name; both are public, mutable fields.
 */
package bean;

public class ProductBean {
    public String path;
    public String name;

    public ProductBean(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
