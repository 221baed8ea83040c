// Stand-in for Flutter's spell-check/emoji span: a span deleted as a whole.
package textspan;

public class SymbolSpan {
}
