package dk.torletro.tvuniverse.channelshop.api;

import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.DialogIdBody;
import dk.torletro.channelshop.data.model.Lid;
import dk.torletro.tvuniverse.channelshop.api.models.OrderConfirmed;
import dk.torletro.tvuniverse.channelshop.api.models.ShopStatus;
import dk.torletro.tvuniverse.channelshop.api.models.dialogcontent.DialogInfoContent;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ChannelshopDataService {

  /**
   * Relative paths below are resolved against this host, or against TEST_URL in test mode.
   */
  String BASE_URL = "https://shop-api.example";
  String TEST_URL = "https://shop-api-test.example";
  /**
   * The {lid} placeholder is filled with the lid's subscription id, not the lid object.
   */
  String ROOT_PATH_WITH_LID = "/bc/secure/subscription/{lid}/mixtv";
  String DEALER_CODE = "005079";
  int VERSION = 2;
  /**
   * Every endpoint carries this query parameter; with VERSION 2 it expands to "version=2".
   */
  String VERSION_SUFFIX = "version=" + VERSION;
  String INFO_OBJECT_URL = "https://static.example/static/channelshop-errors.json";

  /**
   * Usage: Get object holding basic dialog used for mixtv result
   */
  @GET(value = ROOT_PATH_WITH_LID + "?dealerCode=" + DEALER_CODE + "&" + VERSION_SUFFIX)
  Call<ChannelShopConfig> startChannelshopConfig(
      @Path(value = "lid") String lid
  );

  /**
   * Usage: Get the config of an existing dialog.
   */
  @GET(value = ROOT_PATH_WITH_LID + "/{dialogId}?dealerCode=" + DEALER_CODE + "&" + VERSION_SUFFIX)
  Call<ChannelShopConfig> getChannelshopConfig(
      @Path(value = "lid") String lid,
      @Path(value = "dialogId") String dialogId
  );

  /**
   * Usage: remove a product from dialog
   */
  @DELETE(value = ROOT_PATH_WITH_LID + "/{dialogId}/product/{productCode}?" + VERSION_SUFFIX)
  Call<ChannelShopConfig> removeChannel
      (@Path(value = "lid") String lid,
          @Path(value = "dialogId") String dialogId,
          @Path(value = "productCode") String productCode);

  /**
   * Usage: Add a product to dialog
   */
  @POST(value = ROOT_PATH_WITH_LID + "/{dialogId}/product/{productCode}?" + VERSION_SUFFIX)
  Call<ChannelShopConfig> addChannel(
      @Path(value = "lid") String lid,
      @Path(value = "dialogId") String dialogId,
      @Path(value = "productCode") String productCode
  );

  /**
   * Usage: Get what lids are available.
   */
  @GET(value = "/bc/secure/product/productsummary/?mode=CU&type=MIXTV&" + VERSION_SUFFIX)
  Call<List<Lid>> getLids();

  /**
   * Usage: Finish the order created with the dialog id
   */
  @POST(value = ROOT_PATH_WITH_LID + "/order?" + VERSION_SUFFIX)
  Call<OrderConfirmed> sendOrder(
      @Path(value = "lid") String lid,
      @Body DialogIdBody dialogIdBody
  );

  /**
   * Usage: Get the current status of the shop.
   */
  @GET(value = "/bc/public/mixtv/shopstatus?" + VERSION_SUFFIX)
  Call<ShopStatus> getChannelshopStatus();

  /**
   * Loads the dialog info content from the given URL.
   */
  @GET
  Call<DialogInfoContent> getInfoObject(@Url String url);
}
