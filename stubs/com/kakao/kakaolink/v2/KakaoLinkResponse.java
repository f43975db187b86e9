// Stand-in for the Kakao SDK (share links): the answer of a sent link (it carries nothing the app
// reads).
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
