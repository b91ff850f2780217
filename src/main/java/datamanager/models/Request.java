/*
 * Describes a request as an area, function, parameters, label, output type and template, plus an
 * optional nested expand request and filter requests, so requests can form a tree. Gson maps it
 * from JSON, Java serialization can store it, and the Parcelable methods pass it between Android
 * components. The parcel constructor must read the values in exactly the order writeToParcel
 * writes them.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import datamanager.managers.QueryMap;

import java.io.Serializable;

/**
 * CHECKSTYLE:OFF
 */
public class Request implements Parcelable, Serializable {

  @SuppressWarnings("unused")
  private static final String TAG = Request.class.getSimpleName();

  @SerializedName("area")
  public Area area;

  @SerializedName("function")
  public Function function;

  @SerializedName("parameters")
  public QueryMap parameters;

  @SerializedName("expandRequest")
  public Request expandRequest;

  @SerializedName("filterRequests")
  public Request[] filterRequests;

  @SerializedName("label")
  public String label;

  @SerializedName("outputType")
  public OutputType outputType;

  @SerializedName("template")
  public Template template;

  public Area getArea() {
    return area;
  }

  public void setArea(Area area) {
    this.area = area;
  }

  public Function getFunction() {
    return function;
  }

  public void setFunction(Function function) {
    this.function = function;
  }

  public QueryMap getParameters() {
    return parameters;
  }

  public void setParameters(QueryMap params) {
    this.parameters = params;
  }

  public Request getExpandRequest() {
    return expandRequest;
  }

  public void setExpandRequest(Request expandRequest) {
    this.expandRequest = expandRequest;
  }

  public Request[] getFilterRequests() {
    return filterRequests;
  }

  public void setFilterRequests(Request[] filterRequests) {
    this.filterRequests = filterRequests;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public OutputType getOutputType() {
    return outputType;
  }

  public void setOutputType(OutputType outputType) {
    this.outputType = outputType;
  }

  public Template getTemplate() {
    return template;
  }

  public void setTemplate(Template template) {
    this.template = template;
  }

  /**
   * Each enum is written as its ordinal, with -1 for null, so a parcel depends on declaration
   * order; for example, template nowandnext is written as 3, and reordering the constants of Area,
   * Function, OutputType or Template changes what a written ordinal decodes to.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(this.area == null ? -1 : this.area.ordinal());
    out.writeInt(this.function == null ? -1 : this.function.ordinal());
    // The QueryMap is carried by Java serialization inside the parcel rather than field by field.
    out.writeSerializable(this.parameters);
    out.writeString(this.label);
    out.writeInt(this.outputType == null ? -1 : this.outputType.ordinal());
    out.writeInt(this.template == null ? -1 : this.template.ordinal());
    // The nested request and each filter request recurse through this same method, so every level
    // of the tree is written; a null request or null array reads back as null.
    out.writeParcelable(this.expandRequest, flags);
    out.writeTypedArray(filterRequests, flags);
  }

  public Request() {
  }

  /**
   * Mirrors writeToParcel step for step: a -1 ordinal restores null, and any other value indexes
   * the enum's values().
   */
  private Request(Parcel in) {
    int tmpArea = in.readInt();
    this.area = tmpArea == -1 ? null : Area.values()[tmpArea];
    int tmpFunction = in.readInt();
    this.function = tmpFunction == -1 ? null : Function.values()[tmpFunction];
    this.parameters = (QueryMap)in.readSerializable();
    this.label = in.readString();
    int tmpOutputType = in.readInt();
    this.outputType = tmpOutputType == -1 ? null : OutputType.values()[tmpOutputType];
    int tmpTemplate = in.readInt();
    this.template = tmpTemplate == -1 ? null : Template.values()[tmpTemplate];
    // The Request class loader lets the parcel find the creator for the nested request.
    this.expandRequest = in.readParcelable(getClass().getClassLoader());
    this.filterRequests = in.createTypedArray(Request.CREATOR);
  }

  /**
   * Android looks up this static field by name to rebuild Request objects, including each element
   * of filterRequests.
   */
  public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
    public Request createFromParcel(Parcel source) {
      return new Request(source);
    }

    public Request[] newArray(int size) {
      return new Request[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
