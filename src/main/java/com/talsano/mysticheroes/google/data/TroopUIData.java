package com.talsano.mysticheroes.google.data;

/**
 * All members are static. The non-final lists are shared process-wide, and the final arrays still
 * allow their elements to be changed.
 */
public class TroopUIData {
	/**
	 * If the increase is added once per wave, the value after three increases is 400 + 3 × 40 =
	 * 520.
	 */
	public final static int BATTLE_READERSHIP_INIT_VALUE = 400; // 초기의 인기도
																// 400
	public final static int BATTLE_READERSHIP_INC_VALUE = 40; // wave가 올라갈때 인기도
																// 증가치

	public final static int[] TROOP_NEED_READERSHIP = { 10, 14, 18, 22, 26, 26, 26, 26, 26, 26 }; // 유닛
																									// Grade
																									// 정보
																									// 1등급
																									// 10%

	// 유닛 등급
	public static final int FIRST_GRADE = 0;
	/**
	 * The grade constants match indices 0 to 4 of TROOP_NEED_READERSHIP, so FIRST_GRADE needs 10
	 * and FIFTH_GRADE needs 26; indices 5 to 9 repeat 26.
	 */
	public static final int SECOND_GRADE = 1;
	public static final int THIRD_GRADE = 2;
	public static final int FOURTH_GRADE = 3;
	public static final int FIFTH_GRADE = 4;
	// 유닛 최대 레밸
	public static final int MAX_TROOP_LEVEL = 20;

	// 전투에서 사용될 수 있는 테이블 : ( X) 히든 처리 전투 금지)
	public static int[] ENABLE_BATTLE_TROOP_LIST = null; // null 값은 모든 유닛 사용 가능.

	// 전투에서 금지되는 테이블.
	public static final int[] CHEAT_TROOP_LIST = { };

	// 뽑기에서 나올 수 있는 유닛 리스트
	public final static int[] DRAW_ENABLE_TROOP_LIST = { //
	3, // 보석사냥개
			6, // 전갈부인
			8, // 도적
			10, // 곡예사
			17, // 바포메트
			27, // 조류학자
			28, // 해루질
			29, // 사제
			32, // 병참병
	38, // 치유
			39, // 방어
			41, // 관통
			42, // 광역
			49, // 발키리
			52, // 나이트
			53, // 전사
			79, // 피에로
			81, // 곰
			82, // 용
			83, // 기사단장
			84, // 검투사
			89, // 쿵후
			96, // 도끼
			98, // 미니
			99, // 원숭이
			100, // 복핼
			104, // 수련
			105, // 매컬
			119, // 보석지킴이
			128, // 페가수스
			131, // 마비슬라임
			132, // 집게용병
			133, // 전갈왕
			134, // 전갈전사
			135, // 해츨링
			145, // 밍크
			147, // 프로메테우스
			151, // 제우스
			152, // 펜릴
			153, // 오딘
			159, // 전갈독충
	162, // 절삭
			164, // 연금술
			165, // 건강치유
			173, // 집게왕
			175, // 레드
			178, // 손오공
			196, // 안경
			197, // 사무히
			198, // 파수꾼
			199, // 근친
			200, // 주점
			201, // 검성
			202, // 해적
			202, // 습격
			203, // 토벌
			204, // 넥로맨
			205, // 예언자
			206, // 년치기
			207, // 서리꾼
			208, // 진서장
			209, // 대전사
			210, // 호군
			211,
			212, // 콜드
			213, // 현자
			214, // 전수
			215, // 브링
			216, // 영웅
			217, // 외일
			218, // 대장장이
			225, // 녹색망치
			234, // 페트루슈카
			235, // 노바스카
			236, // 잼베키아
			237, // 라베르네
			238, // 촌장
			239, // 광석장이
			240, // 칠성신
			241, // 투신
			242, // 배화신
			243, // 수신
			244, // FAN BREASHU
			245, // BASTET
			246, // 낙적구
			247, // 다크네스
			248, // 세계수
			249, // 황룡
			250, // 백호
			251, // 주작
			252, // 현무
			253, // SIFIROTH
			254, // FIER BRIAN
			255, // 피크루
			257, // 외일렐람
			258, // 최종보스
			259, // 분도
			262, // 이니시어스
			263, // 토르
			265, // 칼리드
			266, // 니르바나
			267, // 에어리얼
			269, // 블레이브
			270, // 진노
			271, // GOD SIFIROTH
			272, // 레드베터
	};

	// 보유한 미니언 리스트
	public static int[] HAVE_ENABLE_MINION_LIST = null; // 모든 미니언 사용 가능.
	/**
	 * Final fixes only the reference, so the thirteen ids inside can still be overwritten. Unlike
	 * HAVE_ENABLE_MINION_LIST, this is never null.
	 */
	public final static int[] HAVE_ENABLE_MINION_LIST_T = { // 히든 위해 잠시 테스터용
			2, // 맹견
			16, // 버서커
			19, // 감염체
			21, // 방패대장
			31, // 악마
			43, // 좀비들
			48, // 레인저
			66, // 드래곤 오브 스틸
			67, // 불칼새
			68, // 황금버섯
			123, // 허스키
			124, // 미니 펜릴
			137, // 붉은닭
	};

	// 보유한 타워 리스트
	public static int[] HAVE_ENABLE_TOWER_LIST = null; // 모든 타워 사용 가능.

	// 보유한 소환수 탱크 리스트
	public static int[] HAVE_ENABLE_TANK_LIST = null; // 모든 탱크 사용 가능.

}
