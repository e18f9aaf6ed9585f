/* Stand-in for the pelrerio.jdvt toolkit (not available): marker of a business function interface. */
package pelrerio.jdvt.bf;

public interface JdvBf {
}
