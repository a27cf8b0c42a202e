package userusecase

import vpn.api.ServerRepository

/**
 * The device's public IP: [ServerRepository.getCurrentServerName] asks the VPN API's IP-insights
 * endpoint and answers with the IP it reports.
 */
class UserIpUseCase(@JvmField val repository: ServerRepository)
