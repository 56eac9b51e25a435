// Stand-in for the DLNA library's RealtimeUpdatePositionInfo (com.dongao.dlna), which no registry serves: only named as a field type by the cast screen.
package com.dongao.dlna.moduls.avtransport.bll;

public class RealtimeUpdatePositionInfo {
}
