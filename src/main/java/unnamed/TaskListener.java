/*
 * Names TaskCallback under a separate interface, adding no members of its own.
 */
package unnamed;

public interface TaskListener extends TaskCallback {}
