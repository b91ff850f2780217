/*
 * Every ChannelShopWebActivity behaviour is inherited unchanged, since all its overrides are
 * final.
 */
package dk.torletro.channelshop.ui

class ChannelShopPortraitWebActivity : ChannelShopWebActivity()
