// Image slider stand-in: DescriptionAnimation; this stand-in shows no descriptions to animate.
package d.f.a.a.g;

public final class a_2 {
}
