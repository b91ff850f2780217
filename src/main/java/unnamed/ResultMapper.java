/*
 * Single-method interface that maps a ScriptValue to a ScriptScope.
 */
package unnamed;

public interface ResultMapper {
  ScriptScope mapResult(ScriptValue scriptValue);
}
