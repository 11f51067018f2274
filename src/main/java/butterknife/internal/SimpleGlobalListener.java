package butterknife.internal;

/**
 * Empty implementation of {@link a} that adds no behaviour of its own.
 */
public class SimpleGlobalListener implements a {
}
