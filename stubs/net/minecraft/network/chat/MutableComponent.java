// Stand-in for the game's MutableComponent: literal text (args null), or a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;

/**
 * getString treats only %s and %% as format codes, so another code such as %d stays in the text
 * while the rest is filled in. The game instead fails the whole template on an unsupported code
 * and shows the raw translation.
 */
public final class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    final String text;
    final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        int[] next = {0};
        try {
            return FORMAT.matcher(Language.getInstance().getOrDefault(text)).replaceAll(match -> {
                if (match.group(2).equals("%")) return "%";
                Object arg = args[match.group(1) == null ? next[0]++ : Integer.parseInt(match.group(1)) - 1];
                return Matcher.quoteReplacement(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            });
        } catch (IndexOutOfBoundsException e) {
            return Language.getInstance().getOrDefault(text);
        }
    }

    @Override public MutableComponent copy() { return new MutableComponent(text, args == null ? null : args.clone()); }
    @Override public boolean equals(Object o) { return o instanceof MutableComponent c && text.equals(c.text) && Arrays.equals(args, c.args); }
    @Override public int hashCode() { return Objects.hash(text, Arrays.hashCode(args)); }
    @Override public String toString() { return args == null ? "literal{" + text + "}" : "translation{" + text + ", " + Arrays.toString(args) + "}"; }
}
