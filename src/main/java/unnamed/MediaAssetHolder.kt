/*
 * A SourceOrigin that also exposes a tvod value of type TvodInfo.
 */
package unnamed

public interface MediaAssetHolder : SourceOrigin {

  public val tvod: TvodInfo
}
