package strings;

/** Appends path parts to a builder that already holds the start of the path. */
public class PathJoiner {
    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
