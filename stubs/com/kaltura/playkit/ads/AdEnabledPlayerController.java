// Stand-in for Kaltura PlayKit's AdEnabledPlayerController: a type only. No ad plugin runs in the stand-in, so
// Player.getController finds none (HK01VideoKitHelper then finds no IMA ad player and returns null).
package com.kaltura.playkit.ads;

public class AdEnabledPlayerController {
}
