/*
 * Evaluates arithmetic script commands by turning the command name into an ordinal and switching
 * on it. Each arithmetic branch evaluates its operand ScriptValues through scope.evaluator in
 * argument order, converts them with toNumber and wraps the double result in a new NumberValue.
 * Addition instead concatenates the asString forms when either operand is an ArrayValue or
 * StringValue. Two pairs of ordinals return an evaluated operand without doing any arithmetic, and
 * unhandled ordinals go to unsupportedCommand.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.ArrayList;

/**
 * A {@link FunctionBase} that evaluates the arithmetic commands (add, subtract, multiply, divide,
 * modulus and negate) and the commands that return an evaluated operand.
 */
public final class ArithmeticFunction extends FunctionBase {

  /**
   * The arguments list holds unevaluated ScriptValue expressions, and each branch evaluates only
   * the ones it reads, so any side effects of an operand happen here, left before right.
   */
  @Override
  public final ScriptValue evaluate(String _internalName, ScriptScope scope, ArrayList arguments) {
    // The ordinal comes from the enumeration that ArgumentChecker.parseCommand returns, so these
    // case labels depend on the order of its constants.
    switch (ArgumentChecker.parseCommand(_internalName).ordinal()) {
      case 0: // ADD
        {
          ScriptValue left = scope.evaluator.evaluate(scope, (ScriptValue) OperandHelper.checkArgsAndGet(zzbl.ADD, 2, arguments, 0));
          ScriptValue right = scope.evaluator.evaluate(scope, (ScriptValue) arguments.get(1));
          ScriptValue result;
          // Numeric addition is used only when neither side is an array or string; for example,
          // NumberValue 2 and NumberValue 3 give NumberValue 5.0.
          if (!(left instanceof ArrayValue) && !(left instanceof StringValue) && !(right instanceof ArrayValue) && !(right instanceof StringValue)) {
            double leftNumber = left.toNumber();
            Double sum = right.toNumber() + leftNumber;
            result = new NumberValue(sum);
          } else {
            // Any array or string operand turns the addition into a string concatenation
            String concatenated = String.valueOf(left.asString()).concat(String.valueOf(right.asString()));
            result = new StringValue(concatenated);
          }
          return result;
        }
      case 21: // DIVIDE
        {
          double dividend = scope.evaluator.evaluate(scope, (ScriptValue) OperandHelper.checkArgsAndGet(zzbl.DIVIDE, 2, arguments, 0)).toNumber();
          // Division follows Java double rules, so a zero divisor gives Infinity or NaN rather
          // than an exception.
          Double quotient = dividend / scope.evaluator.evaluate(scope, (ScriptValue) arguments.get(1)).toNumber();
          return new NumberValue(quotient);
        }
      case 59: // SUBTRACT
        {
          ScriptValue minuend = scope.evaluator.evaluate(scope, (ScriptValue) OperandHelper.checkArgsAndGet(zzbl.SUBTRACT, 2, arguments, 0));
          // Subtraction is done as the first operand plus the negated second, so 7 and 2 give 7 +
          // -2 = 5.0; the second operand is converted to a number before the first.
          double negated = -scope.evaluator.evaluate(scope, (ScriptValue) arguments.get(1)).toNumber();
          Double difference = minuend.toNumber() + negated;
          return new NumberValue(difference);
        }
      case 52:
      case 53:
        {
          // Returns the first operand's value, then runs the second operand
          ArgumentChecker.requireArgCount(_internalName, 2, arguments);
          ScriptValue value = scope.evaluator.evaluate(scope, (ScriptValue) arguments.get(0));
          // The second operand goes through scope.execute rather than the evaluator, and whatever
          // it produces is discarded.
          scope.execute((ScriptValue) arguments.get(1));
          return value;
        }
      case 55:
      case 56:
        // These ordinals take exactly one operand and return its evaluated value unchanged.
        ArgumentChecker.requireArgCount(_internalName, 1, arguments);
        return scope.evaluator.evaluate(scope, (ScriptValue) arguments.get(0));
      case 44: // MODULUS
        {
          double dividend = scope.evaluator.evaluate(scope, (ScriptValue) OperandHelper.checkArgsAndGet(zzbl.MODULUS, 2, arguments, 0)).toNumber();
          // Java's % on doubles keeps the sign of the dividend, so -7 and 3 give -1.0.
          Double remainder = dividend % scope.evaluator.evaluate(scope, (ScriptValue) arguments.get(1)).toNumber();
          return new NumberValue(remainder);
        }
      case 45: // MULTIPLY
        {
          double factor = scope.evaluator.evaluate(scope, (ScriptValue) OperandHelper.checkArgsAndGet(zzbl.MULTIPLY, 2, arguments, 0)).toNumber();
          Double product = factor * scope.evaluator.evaluate(scope, (ScriptValue) arguments.get(1)).toNumber();
          return new NumberValue(product);
        }
      case 46: // NEGATE
        {
          // Negation takes a single operand; negating 0 gives -0.0.
          Double result = -scope.evaluator.evaluate(scope, (ScriptValue) OperandHelper.checkArgsAndGet(zzbl.NEGATE, 1, arguments, 0)).toNumber();
          return new NumberValue(result);
        }
      default:
        break;
    }

    // Throw exception if the Implementation is not supported
    unsupportedCommand(_internalName);

    throw null;
  }
}
