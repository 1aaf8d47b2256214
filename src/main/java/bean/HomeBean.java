package bean;

/**
 * One picture of the home lists: its drawable and the index it stands for (a filter number).
 */
public class HomeBean {
    public int imageRes;
    public int index;

    public HomeBean(int imageRes, int index) {
        this.imageRes = imageRes;
        this.index = index;
    }
}
