package unnamed;

import android.graphics.Color;

public final class Cam16Color
{
    /**
     * Hue in degrees. fromInt wraps it into [0, 360), while fromJch stores whatever value it is
     * given.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Both factories fill this with 1.7J/(1+0.007J), computed from lightness J.
     */
    public final float saturation;
    /**
     * astar and bstar are the log-scaled colorfulness mstar multiplied by the cosine and the sine
     * of the hue.
     */
    public final float astar;
    public final float bstar;
    
    public Cam16Color(final float hue, final float chroma, final float lightness, final float saturation, final float astar, final float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.saturation = saturation;
        this.astar = astar;
        this.bstar = bstar;
    }
    
    public static Cam16Color fromInt(final int argb) {
        final ViewingConditions conditions = ViewingConditions.DEFAULT;
        // Each 8-bit channel is linearized by ColorUtils before the rows of the sRGB-to-XYZ matrix
        // are applied.
        final float redLinear = ColorUtils.linearizeChannel(Color.red(argb));
        final float greenLinear = ColorUtils.linearizeChannel(Color.green(argb));
        final float blueLinear = ColorUtils.linearizeChannel(Color.blue(argb));
        final float[][] srgbToXyzMatrix = ColorUtils.srgbToXyzMatrix;
        final float x = srgbToXyzMatrix[0][0] * redLinear + srgbToXyzMatrix[0][1] * greenLinear + srgbToXyzMatrix[0][2] * blueLinear;
        final float y = srgbToXyzMatrix[1][0] * redLinear + srgbToXyzMatrix[1][1] * greenLinear + srgbToXyzMatrix[1][2] * blueLinear;
        final float z = redLinear * srgbToXyzMatrix[2][0] + greenLinear * srgbToXyzMatrix[2][1] + blueLinear * srgbToXyzMatrix[2][2];
        final float[][] cat16Matrix = ColorUtils.cat16Matrix;
        // cat16Matrix turns X, Y, Z into three cone-like signals, and the discount factors of the
        // viewing conditions then scale each one.
        final float redCone = cat16Matrix[0][0] * x + cat16Matrix[0][1] * y + cat16Matrix[0][2] * z;
        final float greenCone = cat16Matrix[1][0] * x + cat16Matrix[1][1] * y + cat16Matrix[1][2] * z;
        final float blueCone = x * cat16Matrix[2][0] + y * cat16Matrix[2][1] + z * cat16Matrix[2][2];
        final float[] discountFactors = conditions.discountFactors;
        final float redDiscounted = discountFactors[0] * redCone;
        final float greenDiscounted = discountFactors[1] * greenCone;
        final float blueDiscounted = discountFactors[2] * blueCone;
        final float luminanceFactor = conditions.luminanceFactor;
        // Compression: the magnitude of each signal times luminanceFactor/100 is raised to 0.42
        // and mapped through 400f/(f+27.13), and signum restores the sign. For example, f = 27.13
        // maps to 200.
        final float redFactor = (float) Math.pow(Math.abs(redDiscounted) * luminanceFactor / 100.0, 0.42);
        final float greenFactor = (float) Math.pow(Math.abs(greenDiscounted) * luminanceFactor / 100.0, 0.42);
        final float blueFactor = (float) Math.pow(Math.abs(blueDiscounted) * luminanceFactor / 100.0, 0.42);
        final float redAdapted = Math.signum(redDiscounted) * 400.0F * redFactor / (redFactor + 27.13F);
        final float greenAdapted = Math.signum(greenDiscounted) * 400.0F * greenFactor / (greenFactor + 27.13F);
        final float blueAdapted = Math.signum(blueDiscounted) * 400.0F * blueFactor / (blueFactor + 27.13F);
        final double blueAdaptedDouble = blueAdapted;
        // a and b are the opponent signals. u and p2 are weighted sums of the three adapted
        // signals, used for chroma and for the achromatic response.
        final float a = (float) (greenAdapted * -12.0 + redAdapted * 11.0 + blueAdaptedDouble) / 11.0F;
        final float b = (float) (redAdapted + greenAdapted - blueAdaptedDouble * 2.0) / 9.0F;
        final float greenTimes20 = greenAdapted * 20.0F;
        final float u = (21.0F * blueAdapted + (redAdapted * 20.0F + greenTimes20)) / 20.0F;
        final float p2 = (redAdapted * 40.0F + greenTimes20 + blueAdapted) / 20.0F;
        // atan2 yields degrees in (-180, 180], and negatives are moved up by 360. For example, a =
        // 0 and b = -1 give -90, which is stored as 270.
        float degrees = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (degrees < 0.0F) {
            degrees += 360.0F;
        }
        else if (degrees >= 360.0F) {
            degrees -= 360.0F;
        }
        final float hueRadians = 3.1415927F * degrees / 180.0F;
        final float achromatic = p2 * conditions.backgroundInduction;
        final float achromaticResponse = conditions.achromaticResponse;
        final float surroundImpact = conditions.surroundImpact;
        // J is 100 times the ratio of the achromatic response (p2 times backgroundInduction) to
        // achromaticResponse, raised to baseExponent*surroundImpact. A response equal to
        // achromaticResponse gives J = 100.
        final float j = (float) Math.pow(achromatic / achromaticResponse, conditions.baseExponent * surroundImpact) * 100.0F;
        Math.sqrt(j / 100.0F);
        final float achromaticPlus4 = achromaticResponse + 4.0F;
        // Hues below 20.14 are shifted up by 360 before the eccentricity term (cos(h+2
        // rad)+3.8)/4. That term scales the opponent magnitude sqrt(a²+b²), which is then divided
        // by u+0.305.
        final float t = (float) (Math.cos((degrees < 20.14 ? 360.0F + degrees : degrees) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.chromaInduction * conditions.colorfulnessFactor * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        final float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.luminanceAdapting), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma comes from t (through alpha) and the square root of J/100, and colorfulness is
        // chroma scaled by luminanceFactorRoot.
        final float chroma = alpha * (float) Math.sqrt(j / 100.0);
        final float colorfulness = conditions.luminanceFactorRoot * chroma;
        Math.sqrt(alpha * surroundImpact / achromaticPlus4);
        // mstar is ln(1+0.0228M) divided by 0.0228, since 43.85965 is 1/0.0228.
        final float mstar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        final double hueAngle = hueRadians;
        final float astar = mstar * (float) Math.cos(hueAngle);
        final float bstar = mstar * (float) Math.sin(hueAngle);
        // For example, J = 50 stores 85/1.35 ≈ 62.96 in the fifth slot.
        return new Cam16Color(degrees, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }
    
    public static Cam16Color fromJch(final float lightness, final float chroma, final float hue) {
        final ViewingConditions conditions = ViewingConditions.DEFAULT;
        final float surroundImpact = conditions.surroundImpact;
        final double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        final float achromaticPlus4 = conditions.achromaticResponse + 4.0F;
        final float colorfulness = conditions.luminanceFactorRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * conditions.surroundImpact / achromaticPlus4);
        final float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        final double hueRadians = 3.1415927F * hue / 180.0F;
        final float astar = mstar * (float) Math.cos(hueRadians);
        final float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }
    
    /**
     * Inverts fromInt under the conditions given here. If these differ from the conditions used to
     * build the colour, the returned int differs too.
     */
    public final int toXyz(final ViewingConditions viewingConditions) {
        final float chroma = this.chroma;
        final float lightness = this.lightness;
        float alpha;
        // When chroma or J is zero, alpha is set to 0 directly, which avoids dividing by sqrt(0).
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        }
        else {
            alpha = 0.0F;
        }
        // Undoes alpha = (1.64-0.29^n)^0.73 * t^0.9 from fromInt; the exponent 1.111 is 1/0.9.
        final float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.luminanceAdapting), 0.73), 1.1111111111111112);
        final double hueRadians = this.hue * 3.1415927F / 180.0F;
        final float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Inverts the J formula of fromInt: (J/100) to the power 1/(surroundImpact*baseExponent)
        // gives the ratio A/achromaticResponse. Dividing by backgroundInduction then recovers p2.
        final float jRoot = (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surroundImpact / viewingConditions.baseExponent);
        final float achromatic = viewingConditions.achromaticResponse * jRoot;
        final float p1 = eHue * 3846.1538F * viewingConditions.chromaInduction * viewingConditions.colorfulnessFactor;
        final float p2 = achromatic / viewingConditions.backgroundInduction;
        final float hueSin = (float) Math.sin(hueRadians);
        final float hueCos = (float) Math.cos(hueRadians);
        // Solves the t equation of fromInt for the opponent magnitude gamma given p2. a and b are
        // then gamma along the cosine and the sine of the hue.
        final float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        final float a = hueCos * gamma;
        final float b = gamma * hueSin;
        final float p2Scaled = p2 * 460.0F;
        // These three weighted sums of p2, a and b turn the opponent form back into the three
        // adapted cone responses.
        final float redAdapted = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        final float greenAdapted = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        final float blueAdapted = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts 400f/(f+27.13) as f = 27.13|R|/(400-|R|). An |R| above 400 makes the ratio
        // negative, which max clamps to 0. The power 2.381 (1/0.42) then undoes the 0.42 exponent.
        final float redBase = (float) Math.max(0.0, Math.abs(redAdapted) * 27.13 / (400.0 - Math.abs(redAdapted)));
        final float signum = Math.signum(redAdapted);
        // Multiplying by 100/luminanceFactor removes the luminanceFactor/100 scaling that fromInt
        // applied before the power.
        final float inverseLuminanceFactor = 100.0F / viewingConditions.luminanceFactor;
        final float redCone = signum * inverseLuminanceFactor * (float) Math.pow(redBase, 2.380952380952381);
        final float greenBase = (float) Math.max(0.0, Math.abs(greenAdapted) * 27.13 / (400.0 - Math.abs(greenAdapted)));
        final float greenCone = Math.signum(greenAdapted) * inverseLuminanceFactor * (float) Math.pow(greenBase, 2.380952380952381);
        final float blueBase = (float) Math.max(0.0, Math.abs(blueAdapted) * 27.13 / (400.0 - Math.abs(blueAdapted)));
        final float blueCone = Math.signum(blueAdapted) * inverseLuminanceFactor * (float) Math.pow(blueBase, 2.380952380952381);
        final float[] discountFactors = viewingConditions.discountFactors;
        // Dividing by the discount factors undoes the per-channel multiplication from fromInt.
        final float redFactor = redCone / discountFactors[0];
        final float greenFactor = greenCone / discountFactors[1];
        final float blueFactor = blueCone / discountFactors[2];
        final float[][] cat16InverseMatrix = ColorUtils.cat16InverseMatrix;
        // cat16InverseMatrix mirrors the cat16Matrix product of fromInt and yields X, Y, Z. These
        // are handed to ArgbUtils.fromXyz, whose int is returned.
        final float x = cat16InverseMatrix[0][0] * redFactor + cat16InverseMatrix[0][1] * greenFactor + cat16InverseMatrix[0][2] * blueFactor;
        final float y = cat16InverseMatrix[1][0] * redFactor + cat16InverseMatrix[1][1] * greenFactor + cat16InverseMatrix[1][2] * blueFactor;
        final float z = redFactor * cat16InverseMatrix[2][0] + greenFactor * cat16InverseMatrix[2][1] + blueFactor * cat16InverseMatrix[2][2];
        return ArgbUtils.fromXyz(x, y, z);
    }
}
